/*
 * Binds the views of an activity's layout to the activity's fields and routes clicks on fifteen of
 * them to handler methods on that activity. The constructor looks up each view by id inside a root
 * view, either one passed in or the activity window's decor view, and assigns it to the matching
 * target field. For clickable views it also keeps the raw view in a private field and attaches a
 * debounced listener that calls the target. unbind() undoes this: it may run only once, nulls the
 * target's fields and then removes the listeners from the kept views.
 */
package jp.gallarex.Menu.Food;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AddNewFoodActivity_ViewBinding implements Unbinder {

    /**
     * The bound activity; set to null by unbind, which is how a second unbind call is detected.
     */
    private AddNewFoodActivity target;

    /**
     * Each of these keeps a view that received a click listener, so unbind can detach it after the
     * target's own field has already been nulled.
     */
    private View imageViewFoodView;
    private View btnPostView;
    private View rl3View;
    private View buttonEditUserNameView;
    private View buttonTimeView;
    private View buttonTasteView;
    private View buttonHardView;
    private View buttonFreshView;
    private View buttonDishupView;
    private View buttonColorView;
    private View buttonAmountView;
    private View buttonObjectView;
    private View buttonStinkView;
    private View buttonHeatView;
    private View editTextMaterialDetailView;

    /**
     * Searches the whole window's decor view, so every id below must exist somewhere in the
     * activity's content once its layout is set.
     */
    public AddNewFoodActivity_ViewBinding(AddNewFoodActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddNewFoodActivity_ViewBinding(final AddNewFoodActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException carrying the quoted description
        // if the id is missing, and fails as well if the view is not of the given class, so a
        // layout change that drops or retypes a view breaks here at bind time.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view;
        // Clickable views are looked up once with findRequiredView, cast separately for the field
        // and kept for unbind; the description string names both the field and the handler method
        // for the error message.
        view = Utils.findRequiredView(source, R.id.imageViewFood, "field 'imageViewFood' and method 'imageViewFood'");
        target.imageViewFood = Utils.castView(view, R.id.imageViewFood, "field 'imageViewFood'", ImageView.class);
        imageViewFoodView = view;
        // The debouncing listener ignores further clicks until its re-enabling step runs after the
        // current click, so a quick double tap calls the handler only once; the anonymous listener
        // captures target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageViewFood();
            }
        });
        // Views without a handler are only assigned, with nothing kept for unbind to clean up.
        target.editTextDetail = Utils.findRequiredViewAsType(source, R.id.editTextDetail, "field 'editTextDetail'", MaterialEditText.class);
        view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'btnPost'");
        target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", Button.class);
        btnPostView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnPost();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'rl3'");
        target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
        rl3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl3();
            }
        });
        target.rlCheck = Utils.findRequiredViewAsType(source, R.id.rlCheck, "field 'rlCheck'", RelativeLayout.class);
        target.imageViewOther = Utils.findRequiredViewAsType(source, R.id.imageViewOther, "field 'imageViewOther'", ImageView.class);
        // The id, field and method names differ here (buttonEditUserName, buttonFoodTaster,
        // editUserName), so renaming any of them in the activity or layout must be matched in this
        // block.
        view = Utils.findRequiredView(source, R.id.buttonEditUserName, "field 'buttonFoodTaster' and method 'editUserName'");
        target.buttonFoodTaster = Utils.castView(view, R.id.buttonEditUserName, "field 'buttonFoodTaster'", Button.class);
        buttonEditUserNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editUserName();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTime, "field 'buttonTime' and method 'buttonTime'");
        target.buttonTime = Utils.castView(view, R.id.buttonTime, "field 'buttonTime'", Button.class);
        buttonTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonTaste, "field 'buttonTaste' and method 'buttonTaste'");
        target.buttonTaste = Utils.castView(view, R.id.buttonTaste, "field 'buttonTaste'", Button.class);
        buttonTasteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonTaste();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonHard, "field 'buttonHard' and method 'buttonHard'");
        target.buttonHard = Utils.castView(view, R.id.buttonHard, "field 'buttonHard'", Button.class);
        buttonHardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonHard();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonFresh, "field 'buttonFresh' and method 'buttonFresh'");
        target.buttonFresh = Utils.castView(view, R.id.buttonFresh, "field 'buttonFresh'", Button.class);
        buttonFreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonFresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonDishup, "field 'buttonDishup' and method 'buttonDishup'");
        target.buttonDishup = Utils.castView(view, R.id.buttonDishup, "field 'buttonDishup'", Button.class);
        buttonDishupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonDishup();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonColor, "field 'buttonColor' and method 'buttonColor'");
        target.buttonColor = Utils.castView(view, R.id.buttonColor, "field 'buttonColor'", Button.class);
        buttonColorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonAmount, "field 'buttonAmount' and method 'buttonAmount'");
        target.buttonAmount = Utils.castView(view, R.id.buttonAmount, "field 'buttonAmount'", Button.class);
        buttonAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonAmount();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonObject, "field 'buttonObject' and method 'buttonObject'");
        target.buttonObject = Utils.castView(view, R.id.buttonObject, "field 'buttonObject'", Button.class);
        buttonObjectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonObject();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonStink, "field 'buttonStink' and method 'buttonStink'");
        target.buttonStink = Utils.castView(view, R.id.buttonStink, "field 'buttonStink'", Button.class);
        buttonStinkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonStink();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonHeat, "field 'buttonHeat' and method 'buttonHeat'");
        target.buttonHeat = Utils.castView(view, R.id.buttonHeat, "field 'buttonHeat'", Button.class);
        buttonHeatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonHeat();
            }
        });
        // A text field that also gets a click handler; because the debounce applies, rapid taps on
        // it reach editTextMaterialDetailOnClick only once.
        view = Utils.findRequiredView(source, R.id.editTextMaterialDetail, "field 'editTextMaterialDetail' and method 'editTextMaterialDetailOnClick'");
        target.editTextMaterialDetail = Utils.castView(view, R.id.editTextMaterialDetail, "field 'editTextMaterialDetail'", MaterialEditText.class);
        editTextMaterialDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editTextMaterialDetailOnClick();
            }
        });
    }

    /**
     * Must be called at most once per binding; the activity's fields become null afterwards, so
     * any later access to them in the activity yields null.
     */
    @Override
    public void unbind() {
        AddNewFoodActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else means a repeated call hits the check above instead
        // of touching views again.
        this.target = null;

        // Nulling the fields drops the activity's references to the views so they are not held
        // after the layout goes away.
        target.root = null;
        target.toolbar = null;
        target.imageViewFood = null;
        target.editTextDetail = null;
        target.btnPost = null;
        target.rl3 = null;
        target.rlCheck = null;
        target.imageViewOther = null;
        target.buttonFoodTaster = null;
        target.buttonTime = null;
        target.buttonTaste = null;
        target.buttonHard = null;
        target.buttonFresh = null;
        target.buttonDishup = null;
        target.buttonColor = null;
        target.buttonAmount = null;
        target.buttonObject = null;
        target.buttonStink = null;
        target.buttonHeat = null;
        target.editTextMaterialDetail = null;

        // Removing each listener breaks the view-to-activity reference the listener holds through
        // its captured target; the kept view field is then cleared too.
        imageViewFoodView.setOnClickListener(null);
        imageViewFoodView = null;
        btnPostView.setOnClickListener(null);
        btnPostView = null;
        rl3View.setOnClickListener(null);
        rl3View = null;
        buttonEditUserNameView.setOnClickListener(null);
        buttonEditUserNameView = null;
        buttonTimeView.setOnClickListener(null);
        buttonTimeView = null;
        buttonTasteView.setOnClickListener(null);
        buttonTasteView = null;
        buttonHardView.setOnClickListener(null);
        buttonHardView = null;
        buttonFreshView.setOnClickListener(null);
        buttonFreshView = null;
        buttonDishupView.setOnClickListener(null);
        buttonDishupView = null;
        buttonColorView.setOnClickListener(null);
        buttonColorView = null;
        buttonAmountView.setOnClickListener(null);
        buttonAmountView = null;
        buttonObjectView.setOnClickListener(null);
        buttonObjectView = null;
        buttonStinkView.setOnClickListener(null);
        buttonStinkView = null;
        buttonHeatView.setOnClickListener(null);
        buttonHeatView = null;
        // The last kept view is cleaned up the same way; adding a new clickable binding needs a
        // matching pair of lines here.
        editTextMaterialDetailView.setOnClickListener(null);
        editTextMaterialDetailView = null;
    }
}
