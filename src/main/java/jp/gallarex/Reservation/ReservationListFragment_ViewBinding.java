/*
 * Finds each view that the fragment needs in the inflated layout, checks its type and assigns it
 * to the fragment's field, and connects the bulk button's clicks to bulkPostButtonOnClick. unbind
 * undoes this: it clears every field, removes the click listener and throws if it is called a
 * second time.
 */
package jp.gallarex.Reservation;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ReservationListFragment_ViewBinding implements Unbinder {
  private ReservationListFragment target;

  /**
   * Holds the bulk button so that unbind can remove its click listener after the fragment's field
   * has been cleared.
   */
  private View view7f0900e4;

  @UiThread
  public ReservationListFragment_ViewBinding(final ReservationListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has a
    // different class; the quoted text names the field in that error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click binding, so its message names both.
    view = Utils.findRequiredView(source, R.id.bulkPostButton, "field 'bulkPostButton' and method 'bulkPostButtonOnClick'");
    target.bulkPostButton = Utils.castView(view, R.id.bulkPostButton, "field 'bulkPostButton'", Button.class);
    view7f0900e4 = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bulkPostButtonOnClick();
      }
    });
    target.countFooter = Utils.findRequiredViewAsType(source, R.id.countFooter, "field 'countFooter'", LinearLayout.class);
    target.reservationTimeLayout = Utils.findRequiredViewAsType(source, R.id.reservationTimeLayout, "field 'reservationTimeLayout'", LinearLayout.class);
    target.totalReservationTimeText = Utils.findRequiredViewAsType(source, R.id.totalReservationTimeText, "field 'totalReservationTimeText'", TextView.class);
    target.monthlyTimeInfoText = Utils.findRequiredViewAsType(source, R.id.monthlyTimeInfoText, "field 'monthlyTimeInfoText'", TextView.class);
    target.totalReservationCountText = Utils.findRequiredViewAsType(source, R.id.totalReservationCountText, "field 'totalReservationCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationListFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.emptyView = null;
    target.mSwipeRefreshLayout = null;
    target.bulkPostButton = null;
    target.countFooter = null;
    target.reservationTimeLayout = null;
    target.totalReservationTimeText = null;
    target.monthlyTimeInfoText = null;
    target.totalReservationCountText = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // click callback.
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
