/*
 * Wires ReservationCategoryActivity to its layout by filling the toolbar field and attaching click
 * listeners to the two category layouts, each forwarding to the matching handler on the activity.
 * The clicked views are kept in fields so that unbind can detach their listeners. The debouncing
 * listener drops taps that come in quick succession, which stops a double tap from launching the
 * list screen twice. unbind may be called only once.
 */
package jp.gallarex.Reservation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ReservationCategoryActivity_ViewBinding implements Unbinder {
  private ReservationCategoryActivity target;

  /**
   * Kept only so unbind can remove the listener; nulled there.
   */
  private View classRoomLayoutView;

  private View goodsLayoutView;

  public ReservationCategoryActivity_ViewBinding(ReservationCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners below capture it and call its handlers.
   */
  public ReservationCategoryActivity_ViewBinding(final ReservationCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Required lookup: an absent id throws, with the quoted method name in the error message.
    view = Utils.findRequiredView(source, R.id.classRoomLayout, "method 'onClickClassRoomLayout'");
    classRoomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClassRoomLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.goodsLayout, "method 'onClickGoodsLayout'");
    goodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickGoodsLayout();
      }
    });
  }

  @Override
  public void unbind() {
    ReservationCategoryActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Detaching the listeners drops their captured reference to the activity, so the views no
    // longer call into it.
    classRoomLayoutView.setOnClickListener(null);
    classRoomLayoutView = null;
    goodsLayoutView.setOnClickListener(null);
    goodsLayoutView = null;
  }
}
