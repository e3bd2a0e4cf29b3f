/*
 * Binds the fragment's view fields by looking each one up by resource id inside the given root
 * view and casting it to the expected widget type, and clears those fields again on unbind. The
 * layout must already contain every id when the constructor runs.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChildScheduleResultFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as already cleared.
   */
  private ChildScheduleResultFragment target;

  public ChildScheduleResultFragment_ViewBinding(ChildScheduleResultFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildScheduleResultFragment target = this.target;
    // A second unbind fails here because the first one dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.textViewDesc = null;
    target.rlEmptyView = null;
  }
}
