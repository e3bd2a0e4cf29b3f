/*
 * Binds the settings screen's root layout, toolbar and late-push switch by id into the activity's
 * fields, and clears them on unbind. The one-argument constructor searches the activity window's
 * decor view. Every lookup is required, so a missing id fails when binding.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class AttendanceSettingsActivity_ViewBinding implements Unbinder {
  private AttendanceSettingsActivity target;

  @UiThread
  public AttendanceSettingsActivity_ViewBinding(AttendanceSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceSettingsActivity_ViewBinding(AttendanceSettingsActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.latePushSwitch = Utils.findRequiredViewAsType(source, R.id.latePushSwitch, "field 'latePushSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendanceSettingsActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.latePushSwitch = null;
  }
}
