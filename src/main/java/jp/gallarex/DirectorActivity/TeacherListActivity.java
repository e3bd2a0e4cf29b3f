package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Filter;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.gallarex.API.Client;
import jp.gallarex.API.Model.Teacher;
import jp.gallarex.API.Model.TeacherList;
import jp.gallarex.R;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.GsonUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 先生一覧
 *
 * Without a list it shows every teacher of the school; with one (a room's teachers) only those.
 * Tapping a teacher opens the profile, and the add button picks a room to create a teacher in.
 */
public class TeacherListActivity extends AbstractManagementListActivity {

    private static final String TEACHERS = "teachers";
    private static final int REQUEST_PROFILE = 100;

    /**
     * The teachers given by the caller, or null for the whole school. Read in fetchAndSetAdapter,
     * which runs inside super.onCreate.
     */
    private List<Teacher> roomTeachers;

    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, TeacherListActivity.class));
    }

    /**
     * The list travels as JSON, like the room model of the sibling screens.
     */
    public static void startActivity(Activity activity, List<Teacher> teachers) {
        Intent intent = new Intent(activity, TeacherListActivity.class);
        intent.putExtra(TEACHERS, GsonUtil.toJson(teachers));
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbar.setTitle(getString(R.string.teacher_list));
        searchWord.setHint(R.string.search_name);
        btnAddClass.setVisibility(View.VISIBLE);
        btnAddClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SchoolRoomListActivity.startActivity(TeacherListActivity.this, true, "TeacherListActivity");
            }
        });
    }

    /**
     * A room's list is shown as given the first time. Every later call (after a profile was
     * changed) fetches the school's teachers and keeps only the ids of that room.
     */
    @Override
    void fetchAndSetAdapter() {
        if (roomTeachers == null) {
            String json = getIntent().getStringExtra(TEACHERS);
            if (CheckStringUtils.isNotEmpty(json)) {
                roomTeachers = GsonUtil.fromJson(json, new TypeToken<ArrayList<Teacher>>() {
                }.getType());
                if (roomTeachers != null) {
                    list.setAdapter(new CustomAdapter(this, new ArrayList<>(roomTeachers)));
                    return;
                }
            }
        }

        startLoading();
        Client.API.schoolTeachers("dummy").enqueue(new Callback<TeacherList>() {
            @Override
            public void onResponse(Call<TeacherList> call, Response<TeacherList> response) {
                stopLoading();
                if (response.isSuccessful() && response.body() != null && response.body().list != null) {
                    List<Teacher> teachers = new ArrayList<>();
                    Set<String> ids = null;
                    if (roomTeachers != null) {
                        ids = new HashSet<>();
                        for (Teacher teacher : roomTeachers) ids.add(teacher.id);
                    }
                    for (Teacher teacher : response.body().list) {
                        if (ids == null || ids.contains(teacher.id)) teachers.add(teacher);
                    }
                    list.setAdapter(new CustomAdapter(TeacherListActivity.this, teachers));
                } else {
                    Toast.makeText(TeacherListActivity.this, getString(R.string.failed_data_loading), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<TeacherList> call, Throwable t) {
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

    private class CustomAdapter extends AbstractManagementListAdapter<Teacher> {
        CustomAdapter(Context context, List<Teacher> objects) {
            super(context, objects);
        }

        @Override
        void onClickItem(Teacher teacher) {
            UserProfileListActivity.startActivityForResult(TeacherListActivity.this, teacher.id, "TEACHER", REQUEST_PROFILE);
        }

        @Override
        Filter getListFilter() {
            return new ListFilter<>(objects, this, new ListFilter.OnListener<Teacher>() {
                @Override
                public Teacher copyData(Teacher original) {
                    return original;
                }

                @Override
                public boolean perform(Teacher data, CharSequence filterString) {
                    // Case-sensitive prefix match on the name, as in the sibling lists.
                    return data.name != null && data.name.startsWith(filterString.toString());
                }

                @Override
                public void onPublishResult(CharSequence constraint, List<Teacher> filterdStates, int count) {

                }
            });
        }

        @Override
        void setDataToView(ViewHolder viewHolder, Teacher data) {
            viewHolder.mainText.setText(data.name);
            viewHolder.subText.setText(data.roomNames != null && !data.roomNames.isEmpty()
                    ? TextUtils.join("・", data.roomNames) : data.roomName);

            CustomPicasso.getImageLoader(getContext())
                    .load(data.getThumbnailPath())
                    .placeholder(R.drawable.teacher)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(viewHolder.circleImageView);
        }
    }
}
