/*
 * Connects FoodDetailActivity's view fields to the views of its layout, and can remove those links
 * again. The constructor looks up each id in the source view, assigns the result to the matching
 * field and wires taps on the food photo to imageViewFood(). unbind nulls every field and detaches
 * that listener; it can run only once per instance.
 */
package jp.gallarex.Menu.Food;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class FoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as released.
   */
  private FoodDetailActivity target;

  /**
   * Kept apart from the field so unbind can still remove the click listener after nulling
   * target.imageViewFood.
   */
  private View imageViewFoodView;

  /**
   * Looks views up in the window's decor view, so it is only usable after setContentView has
   * installed the layout.
   */
  public FoodDetailActivity_ViewBinding(FoodDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodDetailActivity_ViewBinding(final FoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    // Looked up once as a plain View, because it serves both as the typed field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.imageViewFood, "field 'imageViewFood' and method 'imageViewFood'");
    target.imageViewFood = Utils.castView(view, R.id.imageViewFood, "field 'imageViewFood'", ImageView.class);
    imageViewFoodView = view;
    // The debouncing listener lets rapid repeated taps reach imageViewFood only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewFood();
      }
    });
    target.rlFood = Utils.findRequiredViewAsType(source, R.id.rlFood, "field 'rlFood'", RelativeLayout.class);
    target.editTextUserName = Utils.findRequiredViewAsType(source, R.id.editTextUserName, "field 'editTextUserName'", MaterialEditText.class);
    target.editTextdate = Utils.findRequiredViewAsType(source, R.id.editTextdate, "field 'editTextdate'", MaterialEditText.class);
    target.editTextTaste = Utils.findRequiredViewAsType(source, R.id.editTextTaste, "field 'editTextTaste'", MaterialEditText.class);
    target.editTextHard = Utils.findRequiredViewAsType(source, R.id.editTextHard, "field 'editTextHard'", MaterialEditText.class);
    target.editTextAmount = Utils.findRequiredViewAsType(source, R.id.editTextAmount, "field 'editTextAmount'", MaterialEditText.class);
    target.editTextFresh = Utils.findRequiredViewAsType(source, R.id.editTextFresh, "field 'editTextFresh'", MaterialEditText.class);
    target.editTextDishup = Utils.findRequiredViewAsType(source, R.id.editTextDishup, "field 'editTextDishup'", MaterialEditText.class);
    target.editTextColor = Utils.findRequiredViewAsType(source, R.id.editTextColor, "field 'editTextColor'", MaterialEditText.class);
    target.editTextStink = Utils.findRequiredViewAsType(source, R.id.editTextStink, "field 'editTextStink'", MaterialEditText.class);
    target.editTextHeat = Utils.findRequiredViewAsType(source, R.id.editTextHeat, "field 'editTextHeat'", MaterialEditText.class);
    target.editTextObject = Utils.findRequiredViewAsType(source, R.id.editTextObject, "field 'editTextObject'", MaterialEditText.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", ImageView.class);
    target.materialFoodMaterial = Utils.findRequiredViewAsType(source, R.id.materialFoodMaterial, "field 'materialFoodMaterial'", MaterialEditText.class);
  }

  @Override
  public void unbind() {
    FoodDetailActivity target = this.target;
    // A second call throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.textViewTitle = null;
    target.textViewDesc = null;
    target.imageViewFood = null;
    target.rlFood = null;
    target.editTextUserName = null;
    target.editTextdate = null;
    target.editTextTaste = null;
    target.editTextHard = null;
    target.editTextAmount = null;
    target.editTextFresh = null;
    target.editTextDishup = null;
    target.editTextColor = null;
    target.editTextStink = null;
    target.editTextHeat = null;
    target.editTextObject = null;
    target.imageViewAvatar = null;
    target.materialFoodMaterial = null;

    // Clearing the listener drops the anonymous listener's reference to the activity along with
    // the views.
    imageViewFoodView.setOnClickListener(null);
    imageViewFoodView = null;
  }
}
