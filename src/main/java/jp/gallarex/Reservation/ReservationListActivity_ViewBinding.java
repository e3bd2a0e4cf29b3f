/*
 * Connects ReservationListActivity's fields to the views with matching ids in a source view, and
 * sends taps on the two month buttons to the activity's leftMonthBtnClick and rightMonthBtnClick.
 * The constructor does all lookups and listener wiring at once. unbind reverses it: it nulls the
 * fields and detaches both listeners. It works only once, because the cleared target is what marks
 * the binding as spent.
 */
package jp.gallarex.Reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

/**
 * Binds the list screen's views and month buttons by id.
 */
public class ReservationListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the binding has already been cleared.
   */
  private ReservationListActivity target;

  /**
   * Both button views are kept only so unbind can remove their click listeners.
   */
  private View leftMonthBtnView;

  private View rightMonthBtnView;

  @UiThread
  public ReservationListActivity_ViewBinding(ReservationListActivity target) {
    // Uses the window's decor view as the source, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationListActivity_ViewBinding(final ReservationListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a RelativeLayout; the quoted text names the
    // field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
    target.monthSelectLayout = Utils.findRequiredViewAsType(source, R.id.monthSelectLayout, "field 'monthSelectLayout'", LinearLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The button is only looked up, not stored on the activity; the quoted text names the handler
    // method in the error.
    view = Utils.findRequiredView(source, R.id.leftMonthBtn, "method 'leftMonthBtnClick'");
    leftMonthBtnView = view;
    // The debouncing listener drops a second rapid tap, so one tap moves the month once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leftMonthBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightMonthBtn, "method 'rightMonthBtnClick'");
    rightMonthBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightMonthBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationListActivity target = this.target;
    // A second unbind call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.monthText = null;
    target.monthSelectLayout = null;
    target.appbar = null;

    // Removing the listener drops the anonymous listener and, with it, its reference to the
    // activity.
    leftMonthBtnView.setOnClickListener(null);
    leftMonthBtnView = null;
    rightMonthBtnView.setOnClickListener(null);
    rightMonthBtnView = null;
  }
}
