/*
 * Shows the attendance dialog for one teacher, in the same way as the child dialog but with the
 * Teacher model and the teacher endpoint. start stores the teacher as JSON in the arguments, and
 * onCreateDialog parses it inline into teacherData before handing off to the parent. After a
 * successful request, postAttend and postLeave stamp the time on the matching button, disable it
 * and call complete().
 */
package jp.gallarex.DirectorActivity;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.Toast;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Teacher;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AttendanceCheckTeacherDialogFragment extends AbstractAttendanceCheckDialogFragment {

    public static final String TEACHER = "teacher";

    private Teacher teacherData;

    /**
     * The fragment is shown under an empty tag, so it cannot be looked up later by tag.
     */
    public static void start(FragmentManager manager, Teacher teacher) {
        AttendanceCheckTeacherDialogFragment fragment = new AttendanceCheckTeacherDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TEACHER, GsonUtil.toJson(teacher));
        fragment.setArguments(bundle);
        fragment.show(manager, "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // teacherData is set only when the JSON is non-empty; otherwise no dialog is built and the
        // getters below would see a null teacherData.
        String teacherJson = getArguments().getString(TEACHER);
        if (CheckStringUtils.isNotEmpty(teacherJson)) {
            teacherData = GsonUtil.fromJson(teacherJson, Teacher.class);
            return super.onCreateDialog(savedInstanceState);
        }
        return null;
    }

    @Override
    protected int getPlaceHolderDrawable() {
        return R.drawable.teacher;
    }

    @Override
    protected String getName() {
        return teacherData.name;
    }

    @Override
    protected String getThumbnailPath() {
        return teacherData.getThumbnailPath();
    }

    @Override
    protected String getStartTime() {
        return teacherData.startTime;
    }

    @Override
    protected String getFinishTime() {
        return teacherData.finishTime;
    }

    @Override
    protected void postAttend() {
        // Entering posts the current time in milliseconds as the start and null as the finish.
        Client.API.postAttendanceTeacher(teacherData.id, String.valueOf(DeviceInfo.getCurrentMilliSecond()), null).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Shows the time read at response, which can differ slightly from the value sent.
                // Disabling the button blocks a second entry while the dialog is open.
                attendButton.setText(getTimeAMPMString(DeviceInfo.getCurrentMilliSecond()));
                attendButton.setEnabled(false);
                complete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // The failure toast leaves the button enabled for another try.
                Toast.makeText(getActivity(), R.string.failed_enter_room, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void postLeave() {
        // Leaving sends back the stored startTime with the current time as the finish.
        Client.API.postAttendanceTeacher(teacherData.id, teacherData.startTime, String.valueOf(DeviceInfo.getCurrentMilliSecond())).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                // Same labeling as entering: the time is read again here, and the leave button is
                // disabled.
                leaveButton.setText(getTimeAMPMString(DeviceInfo.getCurrentMilliSecond()));
                leaveButton.setEnabled(false);
                complete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                Toast.makeText(getActivity(), R.string.failed_exit_room, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
