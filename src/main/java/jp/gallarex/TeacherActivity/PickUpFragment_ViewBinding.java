/*
 * Binds PickUpFragment's empty view, grid and swipe layout from the view the fragment inflated,
 * and clears those fields again on unbind. It fails with a field-named exception if any id is
 * missing or has the wrong type. There is no click wiring, so unbind only has fields to null.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class PickUpFragment_ViewBinding implements Unbinder {
  private PickUpFragment target;

  public PickUpFragment_ViewBinding(PickUpFragment target, View source) {
    this.target = target;

    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout1, "field 'mSwipeRefreshLayout1'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PickUpFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlEmptyView = null;
    target.gridView = null;
    target.mSwipeRefreshLayout1 = null;
  }
}
