/*
 * Connects ChildScheduleFragment's annotated view fields to the views in its inflated layout, and
 * later clears them. The constructor looks up each id under the given root view and assigns the
 * view to the matching field. If a view is missing or has the wrong type, it fails with an
 * exception naming the field. unbind nulls the same fields and the stored target, so a second call
 * throws IllegalStateException.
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

public class ChildScheduleFragment_ViewBinding implements Unbinder {
    private ChildScheduleFragment target;

    public ChildScheduleFragment_ViewBinding(ChildScheduleFragment target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        target.rlEmptyView= Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ChildScheduleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.gridView = null;
        target.mSwipeRefreshLayout = null;
        target.textViewDesc= null;
        target.rlEmptyView = null;
    }
}
