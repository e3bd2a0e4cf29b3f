/*
 * Binds NotificationSettingsActivity's root, toolbar and mail switch, and sends clicks on the
 * switch to checkMailSwitch through a debouncing listener. The switch view is also kept in
 * view7f090343 so that unbind can detach that listener. unbind then nulls the activity's fields,
 * and a second call throws.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class NotificationSettingsActivity_ViewBinding implements Unbinder {
  private NotificationSettingsActivity target;

  private View view7f090343;

  public NotificationSettingsActivity_ViewBinding(NotificationSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationSettingsActivity_ViewBinding(final NotificationSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Fetches the switch as a plain View first, so the same reference can be cast for the field
    // and also given the click listener.
    view = Utils.findRequiredView(source, R.id.mailSwitch, "field 'mailSwitch' and method 'checkMailSwitch'");
    target.mailSwitch = Utils.castView(view, R.id.mailSwitch, "field 'mailSwitch'", Switch.class);
    view7f090343 = view;
    // DebouncingOnClickListener ignores clicks that follow one another too quickly, so a burst of
    // taps reaches checkMailSwitch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.checkMailSwitch();
      }
    });
  }

  @Override
  public void unbind() {
    NotificationSettingsActivity target = this.target;
    // Nulls target first, so a repeated unbind fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.mailSwitch = null;

    // Detaching the listener stops later clicks from reaching an activity whose fields are already
    // cleared.
    view7f090343.setOnClickListener(null);
    view7f090343 = null;
  }
}
