/*
 * Finds eleven views in a fragment's layout by resource id and stores each on a field of that
 * fragment, then sets those fields back to null on unbind. The constructor binds everything at
 * once; unbind may run only once per binding, and a second call throws.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class AttendanceFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private AttendanceFragment target;

  /**
   * Each lookup searches source for the id and casts the view to the given class, failing with an
   * exception whose message names the field if the view is missing or of another type.
   */
  public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
    this.target = target;

    target.listViewTop = Utils.findRequiredViewAsType(source, R.id.listViewTop, "field 'listViewTop'", ListView.class);
    target.linerLayoutRotate = Utils.findRequiredViewAsType(source, R.id.linerLayoutRotate, "field 'linerLayoutRotate'", LinearLayout.class);
    target.gridViewBody1 = Utils.findRequiredViewAsType(source, R.id.gridViewBody1, "field 'gridViewBody1'", GridView.class);
    target.gridViewBody2 = Utils.findRequiredViewAsType(source, R.id.gridViewBody2, "field 'gridViewBody2'", GridView.class);
    target.gridViewBody3 = Utils.findRequiredViewAsType(source, R.id.gridViewBody3, "field 'gridViewBody3'", GridView.class);
    target.textViewA = Utils.findRequiredViewAsType(source, R.id.textViewA, "field 'textViewA'", TextView.class);
    target.textViewB = Utils.findRequiredViewAsType(source, R.id.textViewB, "field 'textViewB'", TextView.class);
    target.textViewC = Utils.findRequiredViewAsType(source, R.id.textViewC, "field 'textViewC'", TextView.class);
    target.mSwipeRefreshLayout1 = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout1, "field 'mSwipeRefreshLayout1'", SwipeRefreshLayout.class);
    target.mSwipeRefreshLayout2 = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout2, "field 'mSwipeRefreshLayout2'", SwipeRefreshLayout.class);
    target.mSwipeRefreshLayout3 = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout3, "field 'mSwipeRefreshLayout3'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and nulled before the views are cleared, so any later unbind
    // call fails the null check instead of clearing twice.
    AttendanceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references stops the fragment from holding views of a layout it no longer
    // shows.
    target.listViewTop = null;
    target.linerLayoutRotate = null;
    target.gridViewBody1 = null;
    target.gridViewBody2 = null;
    target.gridViewBody3 = null;
    target.textViewA = null;
    target.textViewB = null;
    target.textViewC = null;
    target.mSwipeRefreshLayout1 = null;
    target.mSwipeRefreshLayout2 = null;
    target.mSwipeRefreshLayout3 = null;
  }
}
