/*
 * Assigns the views found by id under a source view to AttendanceActivity's bound fields and
 * clears those fields again on unbind.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  private AttendanceActivity target;

  /**
   * Uses the activity window's decor view as the search root, so setContentView must already have
   * run.
   */
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AttendanceActivity_ViewBinding(AttendanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field text is used in that error message.
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.kanaButtonLayout = Utils.findRequiredViewAsType(source, R.id.kanaButtonLayout, "field 'kanaButtonLayout'", LinearLayout.class);
    target.childAgeRangeRadioGroup = Utils.findRequiredViewAsType(source, R.id.childAgeRangeRadioGroup, "field 'childAgeRangeRadioGroup'", RadioGroup.class);
    target.clockTextView = Utils.findRequiredViewAsType(source, R.id.clockTextView, "field 'clockTextView'", TextView.class);
    target.secTextView = Utils.findRequiredViewAsType(source, R.id.secTextView, "field 'secTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.buttonTeacherSelect = Utils.findRequiredViewAsType(source, R.id.buttonTeacherSelect, "field 'buttonTeacherSelect'", Button.class);
    target.buttonChildSelect = Utils.findRequiredViewAsType(source, R.id.buttonChildSelect, "field 'buttonChildSelect'", Button.class);
  }

  @Override
  public void unbind() {
    AttendanceActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.kanaButtonLayout = null;
    target.childAgeRangeRadioGroup = null;
    target.clockTextView = null;
    target.secTextView = null;
    target.dateTextView = null;
    target.buttonTeacherSelect = null;
    target.buttonChildSelect = null;
  }
}
