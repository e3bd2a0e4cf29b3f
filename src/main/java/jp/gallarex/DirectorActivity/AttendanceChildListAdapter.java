/*
 * Adapts a list of Child records to the shared attendance list base class, answering per position
 * with name, thumbnail, start and finish times and a placeholder drawable. Each row's click
 * listener opens the child attendance dialog for that row's Child.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.view.View;

import java.util.List;

import jp.gallarex.API.Model.Child;
import jp.gallarex.R;

public class AttendanceChildListAdapter extends AbstractAttendanceListAdapter {

    /**
     * Holds the caller's list by reference, so the list's current size and contents drive
     * getItemCount and each lookup.
     */
    private List<Child> childDataSet;

    public AttendanceChildListAdapter(Activity activity, List<Child> childDataSet) {
        super(activity);
        this.childDataSet = childDataSet;
    }

    @Override
    protected View.OnClickListener getListener(final int position) {
        // The listener captures the position it was created for and looks up the child at click
        // time.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the platform FragmentManager, matching the android.app fragment the dialog
                // extends.
                AttendanceCheckChildDialogFragment.start(activity.getFragmentManager(), childDataSet.get(position));
            }
        };
    }

    @Override
    protected String getName(int position) {
        return childDataSet.get(position).name;
    }

    @Override
    protected String getThumbnailPath(int position) {
        return childDataSet.get(position).getThumbnailPath();
    }

    @Override
    public int getItemCount() {
        // The item count comes straight from the list size; an empty list gives zero rows.
        return childDataSet.size();
    }

    @Override
    protected String getStartTime(int position) {
        return childDataSet.get(position).startTime;
    }

    @Override
    protected String getFinishTime(int position) {
        return childDataSet.get(position).finishTime;
    }

    @Override
    protected int getPlaceHolderDrawable() {
        // Used as the row image placeholder, the same drawable the child dialog uses.
        return R.drawable.baby;
    }
}
