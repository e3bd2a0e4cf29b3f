/*
 * Binds TeacherActivity's toolbar and viewpagertab fields to their views by id when
 * ButterKnife.bind runs in onCreate. unbind clears both fields, and calling it a second time
 * throws an IllegalStateException.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

public class TeacherActivity_ViewBinding implements Unbinder {
  private TeacherActivity target;

  @UiThread
  public TeacherActivity_ViewBinding(TeacherActivity target) {
    // Searches the window's decor view, so setContentView must run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherActivity_ViewBinding(TeacherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or has the wrong type, and the quoted
    // field name appears in that failure message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherActivity target = this.target;
    // A binding can be cleared once; the target reference is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpagertab = null;
  }
}
