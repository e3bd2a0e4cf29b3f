/*
 * Copies the four content views of a subscriber row out of an inflated item view into the holder's
 * fields, and fails at once if any of them is missing. unbind later clears those fields again. The
 * constructor has to run before unbind, and unbind can run only once.
 */
package jp.gallarex.Reservation.Adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class ReservationSubscriberAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ReservationSubscriberAdapter.MyViewHolder target;

  public ReservationSubscriberAdapter$MyViewHolder_ViewBinding(
      ReservationSubscriberAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circleImageView, "field 'circleImageView'", CircleImageView.class);
    target.mainText = Utils.findRequiredViewAsType(source, R.id.mainText, "field 'mainText'", TextView.class);
    target.subText = Utils.findRequiredViewAsType(source, R.id.subText, "field 'subText'", TextView.class);
    target.reserveNum = Utils.findRequiredViewAsType(source, R.id.reserveNum, "field 'reserveNum'", TextView.class);
  }

  @Override
  public void unbind() {
    ReservationSubscriberAdapter.MyViewHolder target = this.target;
    // target is set to null by the first unbind, so any second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.mainText = null;
    target.subText = null;
    target.reserveNum = null;
  }
}
