/*
 * Binds CreateUserActivity's ten annotated view fields from a source view. It adds debouncing
 * click listeners to the back and Next views, which call the activity's back() and btnNext().
 * Those two views are kept so that unbind can remove their listeners. unbind nulls every field it
 * set and throws if called a second time. findRequiredView throws when an id is absent, so the
 * layout must contain all ten ids.
 */
package jp.gallarex.CreateUser;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreateUserActivity_ViewBinding implements Unbinder {
  private CreateUserActivity target;

  private View backClickView;

  private View btnNextClickView;

  public CreateUserActivity_ViewBinding(CreateUserActivity target) {
    // The decor view is used as the lookup root, so the activity's setContentView must run before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public CreateUserActivity_ViewBinding(final CreateUserActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // back is both a field and a click target, so one lookup serves the cast and the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", IconicsImageView.class);
    backClickView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous one has
    // been released on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.textDisplayName = Utils.findRequiredViewAsType(source, R.id.textDisplayName, "field 'textDisplayName'", MaterialEditText.class);
    target.readNameText = Utils.findRequiredViewAsType(source, R.id.readNameText, "field 'readNameText'", MaterialEditText.class);
    target.textLoginName = Utils.findRequiredViewAsType(source, R.id.textLoginName, "field 'textLoginName'", MaterialEditText.class);
    target.textPassword = Utils.findRequiredViewAsType(source, R.id.textPassword, "field 'textPassword'", MaterialEditText.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.textPhone, "field 'textPhone'", MaterialEditText.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.textEmail, "field 'textEmail'", MaterialEditText.class);
    // Same pattern as back: Next is looked up once, cast for the field and given a listener that
    // calls btnNext.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    // Debouncing keeps a quick double tap from calling btnNext twice in one pass, which would
    // start the server checks twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateUserActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind fails here rather than nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.back = null;
    target.tv1 = null;
    target.textDisplayName = null;
    target.readNameText = null;
    target.textLoginName = null;
    target.textPassword = null;
    target.textPhone = null;
    target.textEmail = null;
    target.btnNext = null;

    // Removing the listeners drops the activity reference each anonymous listener captured.
    backClickView.setOnClickListener(null);
    backClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
  }
}
