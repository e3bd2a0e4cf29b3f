/*
 * Lists the children of one room fetched from the server, lets the user narrow the list by name
 * prefix, and on a tap stores the chosen child in DeviceInfo before opening the screen named by
 * openClass. fetchAndSetAdapter requests the room list for "TEACHER", takes the room at
 * DeviceInfo.getRoomPosition(), pairs each child with a color value and hands the pairs to
 * CustomAdapter. onCreate reads openClass from the intent, and the adapter consults it on every
 * click, where only "HealthyActivity" leads to another screen.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Filter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.API.TeacherModel.RoomModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Menu.Healthy.HealthyActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 生徒一覧
 */

public class ChildListActivity extends AbstractManagementListActivity {
    /**
     * Stays empty when the screen is opened through the one-argument startActivity, because that
     * intent carries no extras; a tapped row then stores the child but the switch below matches no
     * case and nothing opens.
     */
    private String openClass = "";

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChildListActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The openClass value must match a case in onClickItem to open anything, currently only
     * "HealthyActivity".
     */
    public static void startActivity(Activity activity, String openClass) {
        Intent intent = new Intent(activity, ChildListActivity.class);
        intent.putExtra("openClass", openClass);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.student_list));
        searchWord.setHint(R.string.search_name);
        Bundle extra = getIntent().getExtras();
        // getExtras() is null when no extra was put, so the default empty string is kept.
        if (extra != null) openClass = extra.getString("openClass");
    }

    @Override
    void fetchAndSetAdapter() {
        startLoading();
        Call<RoomModel> call = Client.API.myRoomList("TEACHER");
        call.enqueue(new Callback<RoomModel>() {
            @Override
            public void onResponse(Call<RoomModel> call, Response<RoomModel> response) {
                stopLoading();
                if (response.isSuccessful()) {
                    RoomTitleModel teacherWithClassModel;
                    // An empty room list sets no adapter, so the list keeps whatever it showed
                    // before.
                    if (response.body().getList().size() > 0) {
                        List<TeacherWithColor> teacherWithColorList = new ArrayList<>();
                        // The room index comes from DeviceInfo and must lie within the returned
                        // list, e.g. position 2 needs at least three rooms.
                        teacherWithClassModel = response.body().getList().get(DeviceInfo.getRoomPosition());

                        for (ChildrenModel teacher : teacherWithClassModel.getChildren()) {
                            // Each child gets its own value from getRandomColorRes, kept alongside
                            // it in the wrapper.
                            int color = getRandomColorRes();
                            teacherWithColorList.add(new TeacherWithColor(teacher, color));
                        }
                        // A new adapter is built on every fetch and replaces the previous one with
                        // all its filter state.
                        list.setAdapter(new CustomAdapter(ChildListActivity.this, teacherWithColorList));
                    }
                } else {
                    // Only a non-2xx reply shows this toast; a transport failure in onFailure just
                    // ends the loading state.
                    Toast.makeText(ChildListActivity.this, getString(R.string.failed_data_loading), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RoomModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    private class CustomAdapter extends AbstractManagementListAdapter<TeacherWithColor> {
        CustomAdapter(Context context, List<TeacherWithColor> objects) {
            super(context, objects);
        }

        @Override
        void onClickItem(TeacherWithColor teacherWithColor) {
            // The ids go into DeviceInfo before the next screen starts, so that screen can read
            // the selected child from there.
            DeviceInfo.setChildId(teacherWithColor.childrenModel.getChildId());
            DeviceInfo.setGuardianId(teacherWithColor.childrenModel.getGuardianId());
            // With no birth date the age fields are not written and keep their earlier values.
            if (teacherWithColor.childrenModel.getChildBirthDate() != null) {
                // getAgeMonth yields years at index 0 and months at index 1.
                String[] splitDate = DeviceInfo.getAgeMonth(teacherWithColor.childrenModel.getChildBirthDate());
                DeviceInfo.setChildAgeYear(splitDate[0]);
                DeviceInfo.setChildAgeMonth(splitDate[1]);
            }

            try {
                switch (openClass) {
                    case "HealthyActivity":
                        Intent intentHealthy = HealthyActivity.createIntent(ChildListActivity.this);
                        startActivity(intentHealthy);
                        break;
                }
            } catch (Exception e) {
                final SweetAlertDialog errorDialog = new SweetAlertDialog(ChildListActivity.this, SweetAlertDialog.ERROR_TYPE);
                errorDialog.setTitleText(getString(R.string.failed_data_loading));
                errorDialog.setContentText(getString(R.string.failed_data_loading_description));
                errorDialog.show();
                // The dialog closes itself after 3500 ms; the Handler is created on the click's
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        errorDialog.dismissWithAnimation();
                    }
                }, 3500);
            }
        }

        @Override
        Filter getListFilter() {
            return new ListFilter<>(objects, this, new ListFilter.OnListener<TeacherWithColor>() {
                @Override
                public TeacherWithColor copyData(TeacherWithColor original) {
                    // The copy is a new wrapper that shares the same ChildrenModel and color.
                    return new TeacherWithColor(original.childrenModel, original.colorRes);
                }

                @Override
                public boolean perform(TeacherWithColor data, CharSequence filterString) {
                    // String.startsWith is case-sensitive, so "Ta" matches "Taro" but not "taro",
                    // and an empty filter matches every name.
                    return data.childrenModel.getChildName().startsWith(filterString.toString());
                }

                @Override
                public void onPublishResult(CharSequence constraint, List<TeacherWithColor> filterdStates, int count) {

                }
            });
        }

        @Override
        void setDataToView(ViewHolder viewHolder, TeacherWithColor data) {
            // Rows whose name is empty get no text or image set here.
            if (CheckStringUtils.isNotEmpty(data.childrenModel.getChildName())) {
                viewHolder.mainText.setText(data.childrenModel.getChildName());
                // The avatar URL is the image domain from DeviceInfo followed by the thumbnail
                // path, resized to a square of thumbnailSize and center-cropped, with the baby
                // drawable shown while loading.
                viewHolder.subText.setText(data.childrenModel.getRoomName());

                //ユーザーアイコンセット
                CustomPicasso.getImageLoader(getContext())
                        .load(DeviceInfo.getSeverDomainImage() + data.childrenModel.getAvatarUrlThumb().toString())
                        .placeholder(R.drawable.baby)
                        .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                        .centerCrop()
                        .into(viewHolder.circleImageView);
            }
        }
    }

    /**
     * Pairs one ChildrenModel with an int color value for a list row.
     */
    private class TeacherWithColor {
        ChildrenModel childrenModel;
        int colorRes;

        TeacherWithColor(ChildrenModel childrenModel, int colorRes) {
            this.childrenModel = childrenModel;
            this.colorRes = colorRes;
        }
    }
}
