/*
 * Shows the attendance dialog for one child. start stores the Child as JSON in the fragment
 * arguments, and onCreateDialog parses it back into childData before the parent builds the dialog.
 * The getters pass name, thumbnail and times to the parent. postAttend and postLeave send the
 * attendance request, then update the parent's attendButton or leaveButton and call complete().
 */
package jp.gallarex.DirectorActivity;

import android.app.Dialog;
import android.app.FragmentManager;
import android.os.Bundle;
import android.widget.Toast;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Child;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class AttendanceCheckChildDialogFragment extends AbstractAttendanceCheckDialogFragment {

    public static final String CHILD = "child";

    private Child childData;

    /**
     * Putting the child in the arguments as JSON lets the fragment rebuild childData whenever the
     * dialog is created again. The tag is an empty string.
     */
    public static void start(FragmentManager manager, Child child) {
        AttendanceCheckChildDialogFragment fragment = new AttendanceCheckChildDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CHILD, GsonUtil.toJson(child));
        fragment.setArguments(bundle);
        fragment.show(manager, "");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without child JSON this returns null and skips the parent's dialog creation, so
        // childData stays null.
        childData = getChildAttendance();
        if (childData == null) {
            return null;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Relies on getArguments being set, which start always does; an empty or null JSON string
     * gives null.
     */
    private Child getChildAttendance() {
        String childJson = getArguments().getString(CHILD);
        if (CheckStringUtils.isNotEmpty(childJson)) {
            return GsonUtil.fromJson(childJson, Child.class);
        }
        return null;
    }

    @Override
    protected int getPlaceHolderDrawable() {
        return R.drawable.baby;
    }

    @Override
    protected String getName() {
        return childData.name;
    }

    @Override
    protected String getThumbnailPath() {
        return childData.getThumbnailPath();
    }

    @Override
    protected String getStartTime() {
        return childData.startTime;
    }

    @Override
    protected String getFinishTime() {
        return childData.finishTime;
    }

    @Override
    protected void postAttend() {
        // Entering sends the current time in milliseconds as the start and null as the finish.
        Client.API.postAttendanceChild(childData.id, String.valueOf(DeviceInfo.getCurrentMilliSecond()), null).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);

                // The label uses the time read when the response arrives, not the value that was
                // sent, so the two can differ by the request's round-trip time.
                attendButton.setText(getTimeAMPMString(DeviceInfo.getCurrentMilliSecond()));
                attendButton.setEnabled(false);

                complete();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                // On failure the buttons keep their state and stay enabled, so the user can press
                // again.
                Toast.makeText(getActivity(), R.string.failed_enter_room, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void postLeave() {
        // Leaving sends the start time the child already had, together with the current time as
        // the finish.
        Client.API.postAttendanceChild(childData.id, childData.startTime, String.valueOf(DeviceInfo.getCurrentMilliSecond())).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);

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
