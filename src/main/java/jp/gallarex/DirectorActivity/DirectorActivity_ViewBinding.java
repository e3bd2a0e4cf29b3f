/*
 * Binds a DirectorActivity to its views. The constructors look up the toolbar and eleven
 * LinearLayouts by resource id and store them in the activity's fields, and unbind clears those
 * fields again. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches whatever root it is given. Each binding can be unbound once; a second
 * call throws.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DirectorActivity_ViewBinding implements Unbinder {
  private DirectorActivity target;

  /**
   * Uses the decor view as the root, so the activity must already have its content view set or the
   * required lookups below fail.
   */
  public DirectorActivity_ViewBinding(DirectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DirectorActivity_ViewBinding(DirectorActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.inviteStatusLayout = Utils.findRequiredViewAsType(source, R.id.new_invite_status_layout, "field 'inviteStatusLayout'", LinearLayout.class);
    target.schoolStatusLayout = Utils.findRequiredViewAsType(source, R.id.school_information_layout, "field 'schoolStatusLayout'", LinearLayout.class);
    target.AttendanceLayout = Utils.findRequiredViewAsType(source, R.id.attendance_management_layout, "field 'AttendanceLayout'", LinearLayout.class);
    target.teacherLayout = Utils.findRequiredViewAsType(source, R.id.teacher_layout, "field 'teacherLayout'", LinearLayout.class);
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
    target.classLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'classLayout'", LinearLayout.class);
    target.schoolLayout = Utils.findRequiredViewAsType(source, R.id.school_layout, "field 'schoolLayout'", LinearLayout.class);
    target.calendarlayout = Utils.findRequiredViewAsType(source, R.id.calendar_layout, "field 'calendarlayout'", LinearLayout.class);
    target.foodlayout = Utils.findRequiredViewAsType(source, R.id.food_layout, "field 'foodlayout'", LinearLayout.class);
    target.danger_layout = Utils.findRequiredViewAsType(source, R.id.danger_layout, "field 'danger_layout'", LinearLayout.class);
    target.reserveLayout = Utils.findRequiredViewAsType(source, R.id.reserve_layout, "field 'reserveLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and nulls the field before clearing, so a repeated unbind reaches
    // the null check and throws instead of clearing twice.
    DirectorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the view tree be released even while the activity
    // object is still referenced.
    target.toolbar = null;
    target.inviteStatusLayout = null;
    target.schoolStatusLayout = null;
    target.AttendanceLayout = null;
    target.teacherLayout = null;
    target.childLayout = null;
    target.classLayout = null;
    target.schoolLayout = null;
    target.calendarlayout = null;
    target.foodlayout = null;
    target.danger_layout = null;
    target.reserveLayout = null;
  }
}
