/*
 * Connects the fields and click handlers of AddNewBlogNotifyActivity to the views in its layout
 * through Butterknife. The constructor finds each view by id and assigns it to the activity, and
 * five of them also get click listeners that call the activity's method of the same name. unbind()
 * reverses this: it clears the activity's fields and removes those listeners, and it may run only
 * once per binding.
 */
package jp.gallarex.Menu.Notification;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AddNewBlogNotifyActivity_ViewBinding implements Unbinder {
  private AddNewBlogNotifyActivity target;

  /**
   * These five views keep a reference so unbind() can remove the click listener it attached to
   * each one.
   */
  private View textViewPostTypeButtonBound;
  private View imageViewBound;
  private View btnNextBound;
  private View cbReminderBound;
  private View buttonRecoverBound;

  /**
   * Uses the window's decor view as the root, so every view in the activity layout can be found.
   */
  public AddNewBlogNotifyActivity_ViewBinding(AddNewBlogNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddNewBlogNotifyActivity_ViewBinding(final AddNewBlogNotifyActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // findRequiredView fails with a message built from the given description if the id is missing,
    // so every view bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.textViewPostTypeButton, "field 'textViewPostTypeButton' and method 'textViewPostTypeButton'");
    target.textViewPostTypeButton = Utils.castView(view, R.id.textViewPostTypeButton, "field 'textViewPostTypeButton'", TextView.class);
    textViewPostTypeButtonBound = view;
    // DebouncingOnClickListener comes from Butterknife; it passes a click on to doClick, which
    // calls the matching activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewPostTypeButton();
      }
    });
    target.postTypeImage = Utils.findRequiredViewAsType(source, R.id.postTypeImage, "field 'postTypeImage'", ImageView.class);
    target.postTypeText = Utils.findRequiredViewAsType(source, R.id.postTypeText, "field 'postTypeText'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'imageView'");
    target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageView();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbReminder, "field 'cbReminder' and method 'cbReminder'");
    target.cbReminder = Utils.castView(view, R.id.cbReminder, "field 'cbReminder'", CheckBox.class);
    cbReminderBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbReminder();
      }
    });
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rlReminder, "field 'rlReminder'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonRecover, "field 'buttonRecover' and method 'buttonRecover'");
    target.buttonRecover = Utils.castView(view, R.id.buttonRecover, "field 'buttonRecover'", Button.class);
    buttonRecoverBound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRecover();
      }
    });
    target.rlArea = Utils.findRequiredViewAsType(source, R.id.rlArea, "field 'rlArea'", RelativeLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", FrameLayout.class);
    target.imageCountText = Utils.findRequiredViewAsType(source, R.id.image_count, "field 'imageCountText'", TextView.class);
  }

  @Override
  public void unbind() {
    AddNewBlogNotifyActivity target = this.target;
    // Clearing target first makes a second unbind() throw IllegalStateException instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.appbar = null;
    target.textViewPostTypeButton = null;
    target.postTypeImage = null;
    target.postTypeText = null;
    target.editText = null;
    target.imageView = null;
    target.btnNext = null;
    target.cbReminder = null;
    target.tvReminder = null;
    target.rlReminder = null;
    target.buttonRecover = null;
    target.rlArea = null;
    target.imageCover = null;
    target.imageCountText = null;

    // The listeners are removed before the references are dropped; the listeners capture target,
    // so this releases the activity from those views.
    textViewPostTypeButtonBound.setOnClickListener(null);
    textViewPostTypeButtonBound = null;
    imageViewBound.setOnClickListener(null);
    imageViewBound = null;
    btnNextBound.setOnClickListener(null);
    btnNextBound = null;
    cbReminderBound.setOnClickListener(null);
    cbReminderBound = null;
    buttonRecoverBound.setOnClickListener(null);
    buttonRecoverBound = null;
  }
}
