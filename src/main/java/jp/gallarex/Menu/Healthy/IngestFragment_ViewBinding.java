/*
 * Connects IngestFragment's three view fields to the view that onCreateView passes to
 * ButterKnife.bind(this, view), throwing if an id is missing or has another type. unbind nulls
 * them once.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class IngestFragment_ViewBinding implements Unbinder {
  private IngestFragment target;

  public IngestFragment_ViewBinding(IngestFragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    IngestFragment target = this.target;
    // The binder forgets its target before the fields are cleared, so a second unbind throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.emptyView = null;
  }
}
