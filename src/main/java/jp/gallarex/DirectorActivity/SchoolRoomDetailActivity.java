/*
 * Shows one room's detail: a header with its symbol, remark, teacher count and late-push status,
 * followed by a grid of child cells. The room arrives as JSON in the launch intent, and onCreate
 * parses it to build the adapter and header. onResume then refetches the room and refreshes only
 * the header; the child grid keeps the list parsed at launch. Tapping parts of the header edits
 * the remark through a dialog and API call, opens the teacher list, or opens the late-push time
 * screen.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.ClassRoomTimeSetViewActivity;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.UserProfile.UserProfileListActivity;
import jp.gallarex.adapter.HeaderFooterAdapter;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 施設設定
 *
 */
public class SchoolRoomDetailActivity extends BaseAppCompatActivity {

    /**
     * Current room model, replaced on each successful reload; the adapter keeps the child list
     * taken from the first instance.
     */
    private RoomTitleModel roomTitleModel;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Number of grid columns. The header and footer take all of them, and each child cell takes
     * one.
     */
    private int fullSpan;
    private MyAdapter adapter;

    /**
     * Header text views assigned in initHeader and written by setHeaderInfo and schoolRoomUpdate;
     * they stay null until initHeader has run.
     */
    private TextView headerSchoolText;
    private TextView teacherNumText;
    private TextView latePushText;

    public static final String ROOM_TITLE_MODEL = "room_title_model";
    /**
     *
     * Launch SchoolRoomDetailActivity
     */
    public static void startActivity(Activity activity, RoomTitleModel roomTitleModel) {
        // Serialises the room to JSON under ROOM_TITLE_MODEL, the key onCreate reads back.
        Intent intent = new Intent(activity, SchoolRoomDetailActivity.class);
        intent.putExtra(ROOM_TITLE_MODEL, GsonUtil.toJson(roomTitleModel));
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_school_room_detail);
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra(ROOM_TITLE_MODEL);
        // Without the extra there is no room to show, so the screen closes at once.
        if (CheckStringUtils.isEmpty(json)) {
            finish();
            return;
        }

        roomTitleModel = GsonUtil.fromJson(json, RoomTitleModel.class);
        DeviceInfo.setRoomId(roomTitleModel.getRoomId());
        // The grid shows the children from the launch JSON; reloadRoomTitle never hands a new list
        // to the adapter.
        adapter = new MyAdapter(roomTitleModel.getChildren());
        // initHeader assigns the header text fields that setHeaderInfo writes, so it must run
        // before the first reload in onResume.
        adapter.setHeaderView(initHeader(roomTitleModel));
        recyclerView.setAdapter(adapter);

        // fullSpan must be set before the grid lays out, because the span lookup below reads it
        // through the adapter.
        fullSpan = getFullSpan();
        GridLayoutManager layout = new GridLayoutManager(this, fullSpan);
        layout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the adapter for each position, so child cells take one column and the
                // header and footer span the full row.
                return adapter.getSpanSize(position);
            }
        });

        recyclerView.setLayoutManager(layout);

        toolbar.setTitle(roomTitleModel.getRoomName());
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, such as after changing late-push times, so the
        // header reflects the server's current data.
        reloadRoomTitle();
    }

    /**
     * 施設情報再ロード
     */
    public void reloadRoomTitle() {
        // Both callbacks call stopLoading, so the loading indicator is cleared on success, on an
        // error status and on failure alike.
        startLoading();

        Client.API.schoolRoomDetail(roomTitleModel.getRoomId()).enqueue(new Callback<RoomTitleModel>() {
            @Override
            public void onResponse(Call<RoomTitleModel> call, Response<RoomTitleModel> response) {
                stopLoading();

                // A null body, as with an error status, keeps the previous model and header text.
                if (response.body() != null) {
                    roomTitleModel = response.body();
                    setHeaderInfo(roomTitleModel);
                }
            }

            @Override
            public void onFailure(Call<RoomTitleModel> call, Throwable t) {
                stopLoading();
            }
        });
    }

    public int getFullSpan() {
        // Screens at least 600dp at their smallest width get 6 columns when DeviceInfo reports
        // orientation 1 and 10 otherwise; smaller screens get 2 or 4. For example, a 360dp phone
        // with orientation 1 gives 2 columns.
        if (getBaseContext().getResources().getConfiguration().smallestScreenWidthDp >= 600) {
            return (DeviceInfo.getScreenOrientation() == 1) ? 6 : 10;
        }

        return (DeviceInfo.getScreenOrientation() == 1) ? 2 : 4;

    }


    /**
     * 施設Container Adapter
     */
    class MyAdapter extends HeaderFooterAdapter<ChildViewHolder> {

        List<ChildrenModel> childList;

        public MyAdapter(List<ChildrenModel> childList) {
            super();
            this.childList = childList;
        }

        public int getSpanSize(int position) {

            // view type 0 is a child cell; header and footer take the full row
            if (getItemViewType(position) == 0) {
                return 1;
            }else {
                return fullSpan;
            }
        }

        @Override
        protected ChildViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_room_list_child_cell, parent, false);
            ChildViewHolder holder = new ChildViewHolder(view);
            return holder;
        }

        @Override
        protected void onBindItemViewHolder(ChildViewHolder holder, int position) {

            // position is used directly as an index into childList.
            final ChildrenModel model = childList.get(position);
            holder.name.setText(model.getChildName());

            // Loads the child's thumbnail from getAvatarUrlThumb appended to the image domain. It
            // is resized to a square of thumbnailSize and center-cropped, with a placeholder shown
            // while it loads.
            CustomPicasso.getImageLoader(SchoolRoomDetailActivity.this)
                    .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(holder.imageView);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the profile of the child's guardian with request code 100.
                    UserProfileListActivity.startActivityForResult(SchoolRoomDetailActivity.this, model.getGuardianId(), "GUARDIAN", 100);
                }
            });
        }

        @Override
        protected int getAdapterItemCount() {
            return childList.size();
        }
    }

    /**
     * 園児の情報
     */
    public class ChildViewHolder extends RecyclerView.ViewHolder {

        private final TextView name;
        private final CircleImageView imageView;
        public ChildViewHolder(View view) {
            super(view);
            this.name = (TextView) view.findViewById(R.id.name);
            this.imageView = (CircleImageView) view.findViewById(R.id.imageView);

        }
    }

    /**
     * 施設情報変更API呼び出し
     */
    public void schoolRoomUpdate(String inputText) {

        startLoading();

        // Sends the room's current name unchanged, together with the new remark.
        Client.API.schoolRoomUpdate(roomTitleModel.getRoomId(), roomTitleModel.getRoomName(), inputText).enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // CustomCallback's own handling runs first, before this screen reacts.
                super.onResponse(call, response);

                stopLoading();
                if (!response.isSuccessful()) {
                    Toast.makeText(SchoolRoomDetailActivity.this, R.string.failed_edit, Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(SchoolRoomDetailActivity.this, R.string.complete_class_edit, Toast.LENGTH_SHORT).show();

                // The local model and header change only on a successful response. Otherwise they
                // keep the old remark.
                roomTitleModel.setRemark(inputText);

                headerSchoolText.setText(inputText);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);

                stopLoading();
                Toast.makeText(SchoolRoomDetailActivity.this, R.string.failed_edit, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 施設内の概要
     */
    public View initHeader(final RoomTitleModel model) {
        // Inflated with no parent because the adapter places it as the header row.
        View view = getLayoutInflater().inflate(R.layout.school_room_header, null);

        CircleView backgroundCircle = (CircleView) view.findViewById(R.id.textBackgroundCircle);
        TextView symbolText = (TextView) view.findViewById(R.id.symbolText);
        headerSchoolText = (TextView) view.findViewById(R.id.schoolText);
        ViewGroup schoolLayout = (ViewGroup) view.findViewById(R.id.schoolLayout);
        ViewGroup teacherLayout = (ViewGroup) view.findViewById(R.id.teacherLayout);
        teacherNumText = (TextView) view.findViewById(R.id.teacherNumText);
        ViewGroup latePushSettingLayout = (ViewGroup) view.findViewById(R.id.latePushSettingLayout);
        latePushText = (TextView) view.findViewById(R.id.latePushText);

        // The circle colour is picked at random each time the header is built, so it can change
        // when the activity is recreated.
        backgroundCircle.setColor((getRandomColorRes()));
        // The room name must be non-empty. Its first character is shown as the symbol, so "Apple"
        // shows "A".
        symbolText.setText(String.valueOf(model.getRoomName().charAt(0)));

        // Fills the remark, teacher count and late-push text from the launch model; onResume later
        // overwrites them with fetched data.
        setHeaderInfo(model);

        schoolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MaterialDialog.Builder(SchoolRoomDetailActivity.this)
                        .title(R.string.confirm_class_overview_input)
                        .content(R.string.overview)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .input(getString(R.string.for_two_years), null, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                                // Empty input is not sent; instead, the dialog's prompt text is
                                // shown again as a toast.
                                if (CheckStringUtils.isNotEmpty(input.toString())) {
                                    schoolRoomUpdate(input.toString());
                                }else {
                                    Toast.makeText(SchoolRoomDetailActivity.this, R.string.confirm_class_overview_input, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }).show();
            }
        });

        teacherLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the model the header was built from, so the teacher list comes from the
                // launch data, not from a later reload.
                TeacherListActivity.startActivity(SchoolRoomDetailActivity.this, model.teachers);
            }
        });

        latePushSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When late push is enabled, opens the time settings with roomTitleModel, which
                // may be a reloaded model. Otherwise it shows an information dialog that only
                // dismisses itself.
                if (DeviceInfo.getEnableLatePush()) {
                    ClassRoomTimeSetViewActivity.startActivity(SchoolRoomDetailActivity.this, roomTitleModel);
                } else {
                    (new SweetAlertDialog(SchoolRoomDetailActivity.this, SweetAlertDialog.INFO_TYPE)).setTitleText(getString(R.string.late_push_description_dialog_title))
                            .setContentText(getString(R.string.late_push_description_dialog_content))
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            }).show();
                }
            }
        });

        return view;
    }

    private void setHeaderInfo(RoomTitleModel model) {

        if (DeviceInfo.getEnableLatePush()) {
            // Late-push text has three states: disabled when DeviceInfo has the feature off,
            // otherwise available or not available according to the room's own setting.
            latePushText.setText(getString(model.getRoomLatePushSettingEnable() ? R.string.available : R.string.not_available));
        } else {
            latePushText.setText(getString(R.string.disabled));
        }

        headerSchoolText.setText(model.getRemark());
        // A room with three teachers shows "x3".
        teacherNumText.setText("x" + model.teachers.size());
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                // Returning true consumes Up here, so the superclass does not also handle it.
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected int getRandomColorRes() {

        int[] colorArray = new int[]{R.color.BASE_BLUE, R.color.BASE_GREEN, R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_YELLOW, R.color.gray};
        // Math.random is below 1, so the index runs from 0 to 6 and stays inside the seven
        // colours; for example, 0.5 gives 3.5, which truncates to index 3.
        return colorArray[(int) (Math.random() * 7)];
    }
}
