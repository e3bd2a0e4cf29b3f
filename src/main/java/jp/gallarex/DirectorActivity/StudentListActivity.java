package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Filter;
import android.widget.Toast;

import java.util.List;

import jp.gallarex.API.ChildrenModel.ChildrenTotalListModel;
import jp.gallarex.API.Client;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.R;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 園児一覧
 *
 * Every child of the school with its class. Tapping a child opens the guardian's profile, and the
 * add button picks a room to create a student in.
 */
public class StudentListActivity extends AbstractManagementListActivity {

    private static final int REQUEST_PROFILE = 100;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, StudentListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.student_list));
        searchWord.setHint(R.string.search_name);
        btnAddClass.setVisibility(View.VISIBLE);
        btnAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolRoomListActivity.startActivity(StudentListActivity.this, true, "StudentListActivity");
            }
        });
    }

    @Override
    void fetchAndSetAdapter() {
        startLoading();
        Client.API.getTotalChildrenList("dummy").enqueue(new Callback<ChildrenTotalListModel>() {
            @Override
            public void onResponse(Call<ChildrenTotalListModel> call, Response<ChildrenTotalListModel> response) {
                stopLoading();
                if (response.isSuccessful() && response.body() != null && response.body().list != null) {
                    list.setAdapter(new CustomAdapter(StudentListActivity.this, response.body().list));
                } else {
                    Toast.makeText(StudentListActivity.this, getString(R.string.failed_data_loading), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChildrenTotalListModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    /**
     * The profile screen answers OK after an edit or a delete; the list is then read again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PROFILE && resultCode == RESULT_OK) {
            searchWord.setText("");
            fetchAndSetAdapter();
        }
    }

    private class CustomAdapter extends AbstractManagementListAdapter<ChildrenModel> {
        CustomAdapter(Context context, List<ChildrenModel> objects) {
            super(context, objects);
        }

        @Override
        void onClickItem(ChildrenModel child) {
            UserProfileListActivity.startActivityForResult(StudentListActivity.this, child.getGuardianId(), "GUARDIAN", REQUEST_PROFILE);
        }

        @Override
        Filter getListFilter() {
            return new ListFilter<>(objects, this, new ListFilter.OnListener<ChildrenModel>() {
                @Override
                public ChildrenModel copyData(ChildrenModel original) {
                    return original;
                }

                @Override
                public boolean perform(ChildrenModel data, CharSequence filterString) {
                    // Case-sensitive prefix match on the name, as in the sibling lists.
                    return data.getChildName() != null && data.getChildName().startsWith(filterString.toString());
                }

                @Override
                public void onPublishResult(CharSequence constraint, List<ChildrenModel> filterdStates, int count) {

                }
            });
        }

        @Override
        void setDataToView(ViewHolder viewHolder, ChildrenModel data) {
            viewHolder.mainText.setText(data.getChildName());
            viewHolder.subText.setText(data.getRoomName());

            CustomPicasso.getImageLoader(getContext())
                    .load(DeviceInfo.getSeverDomainImage() + data.getAvatarUrlThumb())
                    .placeholder(R.drawable.baby)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(viewHolder.circleImageView);
        }
    }
}
