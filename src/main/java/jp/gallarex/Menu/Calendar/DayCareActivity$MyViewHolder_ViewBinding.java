/*
 * Connects a DayCareActivity row holder to the four views of its row layout and later clears them.
 * The constructor looks up each view by id under the given row view and fails if any view is
 * absent or of the wrong type, and unbind may run only once.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DayCareActivity$MyViewHolder_ViewBinding implements Unbinder {
  private DayCareActivity.MyViewHolder target;

  public DayCareActivity$MyViewHolder_ViewBinding(DayCareActivity.MyViewHolder target, View source) {
    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    target.begin = Utils.findRequiredViewAsType(source, R.id.begin, "field 'begin'", TextView.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.vacancy = Utils.findRequiredViewAsType(source, R.id.vacancy, "field 'vacancy'", TextView.class);
  }

  @Override
  public void unbind() {
    DayCareActivity.MyViewHolder target = this.target;
    // A second unbind finds the target already null and throws, so the bindings are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.begin = null;
    target.end = null;
    target.vacancy = null;
  }
}
