/*
 * Copies the fragment's two bound views out of the inflated layout and sets them back to null on
 * unbind; ButterKnife.bind in the fragment creates this binding.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.GridView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class AttendanceTimelineFragment_ViewBinding implements Unbinder {
    private AttendanceTimelineFragment target;

    public AttendanceTimelineFragment_ViewBinding(AttendanceTimelineFragment target, View source) {
        this.target = target;

        // The required lookup throws if a view ID is missing or has another type, so layout
        // changes must keep both IDs.
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.mSwipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout1, "field 'mSwipeRefreshLayout1'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        AttendanceTimelineFragment target = this.target;
        // A second unbind throws, because the target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridView = null;
        target.mSwipeRefreshLayout1 = null;
    }
}
