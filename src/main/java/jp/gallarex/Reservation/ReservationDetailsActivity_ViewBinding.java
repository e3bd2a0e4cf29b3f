/*
 * Wires each annotated field of the details activity to its view found in the given source view,
 * and attaches click listeners to the subscriber row and the reserve and cancel buttons. The three
 * clickable views are also kept here so unbind can detach their listeners. Binding happens once in
 * the constructor, and unbind must be called at most once, because a second call throws.
 */
package jp.gallarex.Reservation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
 * Binds the details screen's views; the subscriber row and the two buttons call the methods of their names.
 */
public class ReservationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, which uses the null value to detect a repeated
   * unbind.
   */
  private ReservationDetailsActivity target;

  /**
   * Held only so unbind can remove the listener from this view.
   */
  private View subscriberLayoutView;

  private View btnReserveView;

  private View btnCancelView;

  @UiThread
  public ReservationDetailsActivity_ViewBinding(ReservationDetailsActivity target) {
    // Uses the window's decor view as the search root, so every id in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationDetailsActivity_ViewBinding(final ReservationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout, or of the wrong type, fails here at bind time rather than
    // later at first use.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tvFinishTime, "field 'tvFinishTime'", TextView.class);
    target.tvCloseTime = Utils.findRequiredViewAsType(source, R.id.tvCloseTime, "field 'tvCloseTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvVacancy = Utils.findRequiredViewAsType(source, R.id.tvVacancy, "field 'tvVacancy'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tvTeachers, "field 'tvTeachers'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // Each clickable view is located once, then cast into its field and given a listener, so field
    // and listener share the same view instance.
    view = Utils.findRequiredView(source, R.id.subscriberLayout, "field 'subscriberLayout' and method 'subscriberLayout'");
    target.subscriberLayout = Utils.castView(view, R.id.subscriberLayout, "field 'subscriberLayout'", RelativeLayout.class);
    subscriberLayoutView = view;
    // The debouncing listener drops a click that arrives right after another, which keeps a double
    // tap from opening two dialogs or sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subscriberLayout();
      }
    });
    target.tvSubscriberCount = Utils.findRequiredViewAsType(source, R.id.tvSubscriberCount, "field 'tvSubscriberCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnReserve, "field 'btnReserve' and method 'btnReserve'");
    target.btnReserve = Utils.castView(view, R.id.btnReserve, "field 'btnReserve'", Button.class);
    btnReserveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReserve();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'btnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationDetailsActivity target = this.target;
    // Guards against a second unbind; the target is nulled before the fields are cleared, so any
    // later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.appbar = null;
    target.imageView = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvFinishTime = null;
    target.tvCloseTime = null;
    target.tvPrice = null;
    target.tvVacancy = null;
    target.tvTeachers = null;
    target.tvContent = null;
    target.subscriberLayout = null;
    target.tvSubscriberCount = null;
    target.btnReserve = null;
    target.btnCancel = null;

    // Detaching the listeners lets them stop holding the activity through the views once unbound.
    subscriberLayoutView.setOnClickListener(null);
    subscriberLayoutView = null;
    btnReserveView.setOnClickListener(null);
    btnReserveView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
