/*
 * Binds EditDangerListActivity's annotated fields and click methods to the views of its layout.
 * The constructor finds each view by id in the source view, checks its type, assigns it to the
 * activity's field, and gives the four buttons debouncing listeners that call the matching
 * handler. unbind() clears the fields and listeners once; a second call throws.
 */
package jp.gallarex.DirectorActivity.DangerList;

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

public class EditDangerListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private EditDangerListActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View button1ClickView;
  private View button2ClickView;
  private View button3ClickView;
  private View btnSubmitClickView;

  public EditDangerListActivity_ViewBinding(EditDangerListActivity target) {
    // The source is the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  public EditDangerListActivity_ViewBinding(EditDangerListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The view is found and cast in separate steps because the same view both fills the field and
    // takes the click listener.
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'button1'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1ClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap on submit calls
    // btnSubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'button2'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'button3'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button3();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'btnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSubmit();
      }
    });
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.textPlace, "field 'textPlace'", MaterialEditText.class);
    target.textDesc = Utils.findRequiredViewAsType(source, R.id.textDesc, "field 'textDesc'", MaterialEditText.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    EditDangerListActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.btnSubmit = null;
    target.textPlace = null;
    target.textDesc = null;
    target.imageView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity once target is
    // cleared.
    button1ClickView.setOnClickListener(null);
    button1ClickView = null;
    button2ClickView.setOnClickListener(null);
    button2ClickView = null;
    button3ClickView.setOnClickListener(null);
    button3ClickView = null;
    btnSubmitClickView.setOnClickListener(null);
    btnSubmitClickView = null;
  }
}
