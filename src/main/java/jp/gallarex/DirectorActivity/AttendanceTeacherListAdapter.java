/*
 * Supplies teacher data to the shared attendance list adapter. The item count, name, thumbnail,
 * start and finish times and placeholder image all come from the teacher at the given position.
 * Tapping an item opens the teacher attendance-check dialog for that teacher.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.view.View;

import java.util.List;

import jp.gallarex.API.Model.Teacher;
import jp.gallarex.R;

public class AttendanceTeacherListAdapter extends AbstractAttendanceListAdapter {
    private List<Teacher> teacherDataSet;

    public AttendanceTeacherListAdapter(Activity activity, List<Teacher> teacherDataSet) {
        super(activity);

        this.teacherDataSet = teacherDataSet;
    }

    @Override
    protected View.OnClickListener getListener(final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AttendanceCheckTeacherDialogFragment.start(activity.getFragmentManager(), teacherDataSet.get(position));
            }
        };
    }

    @Override
    protected String getName(int position) {
        return teacherDataSet.get(position).name;
    }

    @Override
    protected String getThumbnailPath(int position) {
        return teacherDataSet.get(position).getThumbnailPath();
    }

    @Override
    public int getItemCount() {
        return teacherDataSet.size();
    }

    @Override
    protected String getStartTime(int position) {
        return teacherDataSet.get(position).startTime;
    }

    @Override
    protected String getFinishTime(int position) {
        return teacherDataSet.get(position).finishTime;
    }

    @Override
    protected int getPlaceHolderDrawable() {
        return R.drawable.teacher;
    }
}
