/*
 * Connects ResearchHomeActivity's annotated fields to views in its layout and routes the add
 * button's clicks to btnAddNew(). The constructor looks up each id in the source view (the
 * window's decor view by default) and throws if an id is missing or has the wrong type. unbind
 * nulls the fields and detaches the click listener, and it can succeed only once.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ResearchHomeActivity_ViewBinding implements Unbinder {
  private ResearchHomeActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View btnAddNewView;

  public ResearchHomeActivity_ViewBinding(ResearchHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResearchHomeActivity_ViewBinding(final ResearchHomeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // One lookup serves both the field and the click binding, so the button must exist even on
    // non-guardian screens where it is hidden.
    View view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    btnAddNewView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    ResearchHomeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}
