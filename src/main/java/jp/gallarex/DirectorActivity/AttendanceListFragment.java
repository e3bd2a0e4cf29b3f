/*
 * Shows one page of the attendance list as a six-column grid, listing either teachers or children
 * filtered by age. The factory methods pack the search word and either an age or the teacher flag
 * into the arguments, and onCreate copies these into fields. onCreateView then reuses an adapter
 * kept from an earlier view, or starts the matching API search. The search callback hides the
 * loading overlay and installs a teacher or child adapter.
 */
package jp.gallarex.DirectorActivity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.AttendanceChildrenList;
import jp.gallarex.API.Model.TeacherList;
import jp.gallarex.R;

import retrofit2.Call;
import retrofit2.Response;

public class AttendanceListFragment extends Fragment {
    private static final String TEACHER_MODE = "teacherMode";
    private static final String SEARCH_AGE = "searchAge";
    private static final String SEARCH_WORD = "searchWord";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlLoading)
    RelativeLayout loading;

    private String searchWord;
    private int searchAge;
    private boolean teacherMode;
    /**
     * Stays null until a search returns a body; once set, onCreateView reuses it instead of
     * searching again.
     */
    private AbstractAttendanceListAdapter adapter;

    public AttendanceListFragment() {
    }

    /**
     * age is the pager position: 0 means all ages and 1 to 5 pick one age group; the teacher flag
     * is left unset, so it reads back as false.
     */
    public static AttendanceListFragment newInstanceAtChildren(String searchWord, int age) {
        AttendanceListFragment fragment = new AttendanceListFragment();
        Bundle args = getBundle(searchWord);
        args.putInt(SEARCH_AGE, age);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No age is stored, so searchAge reads back as 0 in this mode, where it is not used.
     */
    public static AttendanceListFragment newInstanceAtTeacher(String searchWord) {
        AttendanceListFragment fragment = new AttendanceListFragment();
        Bundle args = getBundle(searchWord);
        args.putBoolean(TEACHER_MODE, true);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    private static Bundle getBundle(String searchWord) {
        Bundle args = new Bundle();
        args.putString(SEARCH_WORD, searchWord);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the fields, adapter included, across configuration changes,
        // so a recreated view shows the old results without a new request.
        setRetainInstance(true);
        if (getArguments() != null) {
            searchWord = getArguments().getString(SEARCH_WORD);
            searchAge = getArguments().getInt(SEARCH_AGE);
            teacherMode = getArguments().getBoolean(TEACHER_MODE, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_attendance_detail_list, container, false);
        ButterKnife.bind(this, view);

        // Each item gets the space_xsmall dimension on all four sides, so the gap between two
        // neighbouring cells is twice that value.
        ItemOffsetDecoration itemDecoration = new ItemOffsetDecoration(getContext(), R.dimen.space_xsmall);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        if (adapter == null) {
            if (teacherMode) {
                teachersSearchStart();
            } else {
                // Age 0 is sent as null so the children search is not filtered by age; age 2, for
                // example, is sent as "2".
                String searchAgeString = searchAge == 0 ? null : String.valueOf(searchAge);
                childrenSearchStart(searchAgeString);
            }
        } else {
            recyclerView.setAdapter(adapter);
            loading.setVisibility(View.GONE);
        }
        return view;
    }

    private void teachersSearchStart() {
        Client.API.schoolTeachersSearch(searchWord).enqueue(new CustomCallback<TeacherList>() {
            @Override
            public void onResponse (Call<TeacherList> call, Response<TeacherList> response) {
                super.onResponse(call, response);
                loading.setVisibility(View.GONE);
                // An empty body leaves adapter null and the grid empty, so the next onCreateView
                // sends the search again.
                if (response.body() == null) {
                    return;
                }
                adapter = new AttendanceTeacherListAdapter(getActivity(), response.body().list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure (Call<TeacherList> call, Throwable t){
                super.onFailure(call, t);
                // On failure the overlay is hidden but no adapter is set, so the search is retried
                // the next time the view is created.
                loading.setVisibility(View.GONE);
            }
        });
    }

    private void childrenSearchStart(String searchAgeString) {
        Client.API.schoolChildrenSearch(searchWord, searchAgeString).enqueue(new CustomCallback<AttendanceChildrenList>() {
            @Override
            public void onResponse (Call < AttendanceChildrenList > call, Response<AttendanceChildrenList> response){
                super.onResponse(call, response);
                loading.setVisibility(View.GONE);
                if (response.body() == null) {
                    return;
                }
                adapter = new AttendanceChildListAdapter(getActivity(), response.body().list);
                recyclerView.setAdapter(adapter);
            }

            @Override
            public void onFailure (Call < AttendanceChildrenList > call, Throwable t){
                super.onFailure(call, t);
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * itemOffset is in pixels; the second constructor converts a dimension resource to pixels.
     */
    private class ItemOffsetDecoration extends RecyclerView.ItemDecoration {

        private int itemOffset;

        public ItemOffsetDecoration(int itemOffset) {
            this.itemOffset = itemOffset;
        }

        public ItemOffsetDecoration(@NonNull Context context, @DimenRes int itemOffsetId) {
            this(context.getResources().getDimensionPixelSize(itemOffsetId));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(itemOffset, itemOffset, itemOffset, itemOffset);
        }

    }

}
