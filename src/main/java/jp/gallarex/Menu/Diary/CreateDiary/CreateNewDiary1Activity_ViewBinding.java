/*
 * Connects CreateNewDiary1Activity to its layout. It assigns each view field from a view tree by
 * id and, for fourteen views, installs a click listener that calls the activity method named in
 * that binding. Each of those clickable views is also kept in a private field, so unbind can null
 * every field of the activity and then detach each listener. Both constructors are marked for the
 * UI thread, and unbind may be called only once.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class CreateNewDiary1Activity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind clears it first, so a repeated unbind can be detected.
     */
    private CreateNewDiary1Activity target;

    /**
     * Clickable views are held here, apart from the activity's fields, because unbind nulls those
     * fields first and still needs these references to remove the listeners.
     */
    private View btnNextClickView;
    private View relativeLayoutTemperatureClickView;
    private View relativeLayoutFoodClickView;
    private View relativeLayoutSleepClickView;
    private View relativeLayoutBentoClickView;
    private View deleteBentoBtnClickView;
    private View textViewBentoClickView;
    private View relativeLayoutOtherClickView;
    private View textViewOther1ClickView;
    private View textViewOther2ClickView;
    private View textViewOther3ClickView;
    private View textViewOther4ClickView;
    private View materialEditTextPickTimeClickView;
    private View materialEditTextPickPersonClickView;

    @UiThread
    public CreateNewDiary1Activity_ViewBinding(CreateNewDiary1Activity target) {
        // Uses the window's decor view as the search root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A failed lookup throws partway through, after earlier fields and listeners have been set,
     * leaving the activity partly bound.
     */
    @UiThread
    public CreateNewDiary1Activity_ViewBinding(final CreateNewDiary1Activity target, View source) {
        this.target = target;

        // view is reused for each clickable id. The view is found untyped first, so the same
        // reference can be cast to the field type and also kept for its listener.
        View view;
        // Plain fields use findRequiredViewAsType, which throws when the id is absent or the view
        // is of another type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.relativeViewPickup = Utils.findRequiredViewAsType(source, R.id.relativeViewPickup, "field 'relativeViewPickup'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The description names both the field and the method, so a missing view reports which
        // binding needed it.
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        btnNextClickView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // runs the re-enable task posted by the previous click, so taps queued together call
        // btnNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener calls through the constructor's final target parameter, not
                // this.target, which unbind clears.
                target.btnNext();
            }
        });
        // ivAvatar is bound only as a field and gets no click handler.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
        // The temperature row is clickable, while the table below it is bound only as a field.
        view = Utils.findRequiredView(source, R.id.relativeLayoutTempreture, "field 'relativeLayoutTempreture' and method 'relativeLayoutTempreture'");
        target.relativeLayoutTempreture = Utils.castView(view, R.id.relativeLayoutTempreture, "field 'relativeLayoutTempreture'", RelativeLayout.class);
        relativeLayoutTemperatureClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutTempreture();
            }
        });
        target.tableLayoutTempreture = Utils.findRequiredViewAsType(source, R.id.tableLayoutTempreture, "field 'tableLayoutTempreture'", TableLayout.class);
        // The food row follows the same pattern as the temperature row, with its table bound just
        // as a field.
        view = Utils.findRequiredView(source, R.id.relativeLayoutFood, "field 'relativeLayoutFood' and method 'relativeLayoutFood'");
        target.relativeLayoutFood = Utils.castView(view, R.id.relativeLayoutFood, "field 'relativeLayoutFood'", RelativeLayout.class);
        relativeLayoutFoodClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutFood();
            }
        });
        target.tableLayoutFood = Utils.findRequiredViewAsType(source, R.id.tableLayoutFood, "field 'tableLayoutFood'", TableLayout.class);
        // The sleep row has the same pattern again: a clickable row and a table bound only as a
        // field.
        view = Utils.findRequiredView(source, R.id.relativeLayoutSleep, "field 'relativeLayoutSleep' and method 'relativeLayoutSleep'");
        target.relativeLayoutSleep = Utils.castView(view, R.id.relativeLayoutSleep, "field 'relativeLayoutSleep'", RelativeLayout.class);
        relativeLayoutSleepClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutSleep();
            }
        });
        target.tableLayoutSleep = Utils.findRequiredViewAsType(source, R.id.tableLayoutSleep, "field 'tableLayoutSleep'", TableLayout.class);
        // The bento row has its own handler; the inner row bound next gets none.
        view = Utils.findRequiredView(source, R.id.relativeLayoutBento, "field 'relativeLayoutBento' and method 'relativeLayoutBento'");
        target.relativeLayoutBento = Utils.castView(view, R.id.relativeLayoutBento, "field 'relativeLayoutBento'", RelativeLayout.class);
        relativeLayoutBentoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutBento();
            }
        });
        target.relativeLayoutBentoRow = Utils.findRequiredViewAsType(source, R.id.relativeLayoutBentoRow, "field 'relativeLayoutBentoRow'", RelativeLayout.class);
        // The delete button and the bento text each call their own activity method, separate from
        // the bento row's handler.
        view = Utils.findRequiredView(source, R.id.deleteBentoBtn, "field 'deleteBentoBtn' and method 'deleteBentoBtn'");
        target.deleteBentoBtn = Utils.castView(view, R.id.deleteBentoBtn, "field 'deleteBentoBtn'", Button.class);
        deleteBentoBtnClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteBentoBtn();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewBento, "field 'textViewBento' and method 'textViewBento'");
        // textViewBento is cast to MaterialEditText, and a tap on it calls the activity method
        // textViewBento.
        target.textViewBento = Utils.castView(view, R.id.textViewBento, "field 'textViewBento'", MaterialEditText.class);
        textViewBentoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.textViewBento();
            }
        });
        target.imageViewBento = Utils.findRequiredViewAsType(source, R.id.imageViewBento, "field 'imageViewBento'", ImageView.class);
        // The other row is clickable, while imageViewOther and relativeLayoutOtherRow below it are
        // bound only as fields.
        view = Utils.findRequiredView(source, R.id.relativeLayoutOther, "field 'relativeLayoutOther' and method 'relativeLayoutOther'");
        target.relativeLayoutOther = Utils.castView(view, R.id.relativeLayoutOther, "field 'relativeLayoutOther'", RelativeLayout.class);
        relativeLayoutOtherClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.relativeLayoutOther();
            }
        });
        target.imageViewOther = Utils.findRequiredViewAsType(source, R.id.imageViewOther, "field 'imageViewOther'", ImageView.class);
        target.relativeLayoutOtherRow = Utils.findRequiredViewAsType(source, R.id.relativeLayoutOtherRow, "field 'relativeLayoutOtherRow'", RelativeLayout.class);
        // textViewOther1 is cast to a plain TextView, while the next three are MaterialEditText;
        // each calls its own method, from setTextViewOther1 to setTextViewOther4.
        view = Utils.findRequiredView(source, R.id.textViewOther1, "field 'textViewOther1' and method 'setTextViewOther1'");
        target.textViewOther1 = Utils.castView(view, R.id.textViewOther1, "field 'textViewOther1'", TextView.class);
        textViewOther1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextViewOther1();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewOther2, "field 'textViewOther2' and method 'setTextViewOther2'");
        target.textViewOther2 = Utils.castView(view, R.id.textViewOther2, "field 'textViewOther2'", MaterialEditText.class);
        textViewOther2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextViewOther2();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewOther3, "field 'textViewOther3' and method 'setTextViewOther3'");
        target.textViewOther3 = Utils.castView(view, R.id.textViewOther3, "field 'textViewOther3'", MaterialEditText.class);
        textViewOther3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextViewOther3();
            }
        });
        view = Utils.findRequiredView(source, R.id.textViewOther4, "field 'textViewOther4' and method 'setTextViewOther4'");
        target.textViewOther4 = Utils.castView(view, R.id.textViewOther4, "field 'textViewOther4'", MaterialEditText.class);
        textViewOther4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTextViewOther4();
            }
        });
        // The pick-time and pick-person fields are clickable edit texts whose taps call the
        // activity methods with the same names.
        view = Utils.findRequiredView(source, R.id.materialEditTextPickTime, "field 'materialEditTextPickTime' and method 'materialEditTextPickTime'");
        target.materialEditTextPickTime = Utils.castView(view, R.id.materialEditTextPickTime, "field 'materialEditTextPickTime'", MaterialEditText.class);
        materialEditTextPickTimeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.materialEditTextPickTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson' and method 'materialEditTextPickPerson'");
        target.materialEditTextPickPerson = Utils.castView(view, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson'", MaterialEditText.class);
        materialEditTextPickPersonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.materialEditTextPickPerson();
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy lets this.target be cleared before the fields are nulled, so a second
        // unbind stops at the check instead of touching the activity again.
        CreateNewDiary1Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields drops its references into the view tree; the views
        // themselves are still reachable through the click-view fields below.
        target.root = null;
        target.relativeViewPickup = null;
        target.toolbar = null;
        target.btnNext = null;
        target.ivAvatar = null;
        target.relativeLayoutTempreture = null;
        target.tableLayoutTempreture = null;
        target.relativeLayoutFood = null;
        target.tableLayoutFood = null;
        target.relativeLayoutSleep = null;
        target.tableLayoutSleep = null;
        target.relativeLayoutBento = null;
        target.relativeLayoutBentoRow = null;
        target.deleteBentoBtn = null;
        target.textViewBento = null;
        target.imageViewBento = null;
        target.relativeLayoutOther = null;
        target.imageViewOther = null;
        target.relativeLayoutOtherRow = null;
        target.textViewOther1 = null;
        target.textViewOther2 = null;
        target.textViewOther3 = null;
        target.textViewOther4 = null;
        target.materialEditTextPickTime = null;
        target.materialEditTextPickPerson = null;

        // Listeners are removed through the kept references because the activity fields are
        // already null; each click view reference is then dropped as well.
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;
        relativeLayoutTemperatureClickView.setOnClickListener(null);
        relativeLayoutTemperatureClickView = null;
        relativeLayoutFoodClickView.setOnClickListener(null);
        relativeLayoutFoodClickView = null;
        relativeLayoutSleepClickView.setOnClickListener(null);
        relativeLayoutSleepClickView = null;
        relativeLayoutBentoClickView.setOnClickListener(null);
        relativeLayoutBentoClickView = null;
        deleteBentoBtnClickView.setOnClickListener(null);
        deleteBentoBtnClickView = null;
        textViewBentoClickView.setOnClickListener(null);
        textViewBentoClickView = null;
        relativeLayoutOtherClickView.setOnClickListener(null);
        relativeLayoutOtherClickView = null;
        textViewOther1ClickView.setOnClickListener(null);
        textViewOther1ClickView = null;
        textViewOther2ClickView.setOnClickListener(null);
        textViewOther2ClickView = null;
        textViewOther3ClickView.setOnClickListener(null);
        textViewOther3ClickView = null;
        textViewOther4ClickView.setOnClickListener(null);
        textViewOther4ClickView = null;
        materialEditTextPickTimeClickView.setOnClickListener(null);
        materialEditTextPickTimeClickView = null;
        materialEditTextPickPersonClickView.setOnClickListener(null);
        materialEditTextPickPersonClickView = null;
    }
}
