/*
 * Wires a TimeSlotViewHolder's views: remove, begin, end and price are found, stored on the holder
 * and given debouncing click listeners that call the holder's matching handler, while users,
 * rlUsers and imArrow are only looked up. Each clickable view is also kept in a field here so
 * unbind can detach its listener after nulling the holder's fields. The constructor must run
 * before any handler can fire, and unbind may run only once.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DayCareTimeSlotActivity$TimeSlotViewHolder_ViewBinding implements Unbinder {
  private DayCareTimeSlotActivity.TimeSlotViewHolder target;

  /**
   * Kept only so unbind can clear the remove view's click listener; the next three fields do the
   * same for begin, end and price.
   */
  private View view2131297358;

  private View view2131296418;

  private View view2131296800;

  private View view2131297295;

  @UiThread
  public DayCareTimeSlotActivity$TimeSlotViewHolder_ViewBinding(final DayCareTimeSlotActivity.TimeSlotViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Lookup and type check are split so the untyped view can take the listener and be kept in a
    // field; remove needs no cast because the holder stores it as a plain View.
    view = Utils.findRequiredView(source, R.id.remove, "field 'remove' and method 'onRemoveClicked'");
    target.remove = view;
    view2131297358 = view;
    // A DebouncingOnClickListener ignores clicks that arrive before its re-enable runs on the main
    // thread, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.begin, "field 'begin' and method 'onBeginClicked'");
    target.begin = Utils.castView(view, R.id.begin, "field 'begin'", TextView.class);
    view2131296418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.end, "field 'end' and method 'onEndClicked'");
    target.end = Utils.castView(view, R.id.end, "field 'end'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEndClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onPriceClicked'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPriceClicked();
      }
    });
    target.users = Utils.findRequiredViewAsType(source, R.id.users, "field 'users'", TextView.class);
    target.rlUsers = Utils.findRequiredViewAsType(source, R.id.rlUsers, "field 'rlUsers'", RelativeLayout.class);
    target.imArrow = Utils.findRequiredViewAsType(source, R.id.imArrow, "field 'imArrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayCareTimeSlotActivity.TimeSlotViewHolder target = this.target;
    // Clearing target first makes a second unbind throw instead of calling setOnClickListener on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.remove = null;
    target.begin = null;
    target.end = null;
    target.price = null;
    target.users = null;
    target.rlUsers = null;
    target.imArrow = null;

    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
  }
}
