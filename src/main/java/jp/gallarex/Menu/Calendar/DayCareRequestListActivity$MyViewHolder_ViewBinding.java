/*
 * Attaches a DayCareRequestListActivity row holder to its avatar image, name and room labels and
 * remove button, and detaches them in unbind. Each lookup is required, so a missing id or wrong
 * type fails at construction. The remove field is taken as a plain View, so any view type may
 * carry that id.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class DayCareRequestListActivity$MyViewHolder_ViewBinding implements Unbinder {
  private DayCareRequestListActivity.MyViewHolder target;

  public DayCareRequestListActivity$MyViewHolder_ViewBinding(DayCareRequestListActivity.MyViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.room = Utils.findRequiredViewAsType(source, R.id.room, "field 'room'", TextView.class);
    target.remove = Utils.findRequiredView(source, R.id.remove, "field 'remove'");
  }

  @Override
  public void unbind() {
    DayCareRequestListActivity.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.name = null;
    target.room = null;
    target.remove = null;
  }
}
