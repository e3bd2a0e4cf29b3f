/*
 * Connects EditHealthListActivity's toolbar, grid, refresh layout and add button to views by id,
 * and sends add-button taps to btnAddNew. unbind clears all of them and may run once.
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

/**
 * EditHealthListActivity_ViewBinding クラスは、ButterKnifeライブラリが自動生成するボイラープレートコード([R]生成)です。
 *
 */


public class EditHealthListActivity_ViewBinding implements Unbinder {
  private EditHealthListActivity target;

  private View view7f0900cf;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public EditHealthListActivity_ViewBinding(EditHealthListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditHealthListActivity_ViewBinding(final EditHealthListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The add button is found once as a plain View, kept for listener removal, and then cast to
    // CircleButton.
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    view7f0900cf = view;
    // Debounced, so repeated taps before the first is handled reach btnAddNew only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    EditHealthListActivity target = this.target;
    // Throws on a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    // The listener is removed through the saved view, because target.btnAddNew was nulled just
    // above.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
