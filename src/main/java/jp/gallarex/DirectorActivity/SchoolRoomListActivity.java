/*
 * Shows the school's classes in a list fetched from the server, each with a color chosen once per
 * row object, and lets the user add or delete classes unless the screen was opened in view-only
 * mode. onCreate reads the intent extras, then setUpToolbar picks the title and whether the add
 * button appears. Adding runs in order: a name dialog stores addClassName, then a comment dialog
 * calls postNewSchoolRoom, and a successful post refetches the list. A long press opens a
 * confirmation that calls deleteSchoolRoom, which also refetches on success. In view-only mode a
 * tap forwards the class and defaultClassName to InsertNameActivity instead of opening the class
 * detail.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.Filter;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.TeacherModel.RoomModel;
import jp.gallarex.API.TeacherModel.RoomTitleModel;
import jp.gallarex.CreateUser.CreateByDirector.InsertNameActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.GsonUtil;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SchoolRoomListActivity extends AbstractManagementListActivity {
    /**
     * Opens the list in management mode; no defaultClassName extra is put, so onCreate reads it as
     * null.
     */
    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SchoolRoomListActivity.class);
        intent.putExtra("onlyForView", false);
        fromActivity.startActivity(intent);
    }

    /**
     * Passing onlyForView true turns the list into a class picker: the title changes, the add
     * button is hidden, long-press delete is ignored, and a tap hands defaultClassName on to
     * InsertNameActivity.
     */
    public static void startActivity(Activity fromActivity, boolean onlyForView, String defaultClassName) {
        Intent intent = new Intent(fromActivity, SchoolRoomListActivity.class);
        intent.putExtra("onlyForView", onlyForView);
        intent.putExtra("defaultClassName", defaultClassName);
        fromActivity.startActivity(intent);
    }

    // 保有Modelをあらわす内部クラス
    private class RoomTitleWithColor {
        RoomTitleModel model;
        int color;

        /**
         * The color is drawn here once per wrapper, so a row keeps its color while scrolling; each
         * refetch builds new wrappers and so draws new colors.
         */
        public RoomTitleWithColor(RoomTitleModel model) {
            this.model = model;
            this.color = getRandomColorRes();
        }
    }

    /**
     * Stays false when the intent carries no extras, which gives management mode.
     */
    private boolean onlyForView;
    private String defaultClassName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras must be read before setUpToolbar, because the toolbar branches on
        // onlyForView; swapping the two calls would always build the management toolbar.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            onlyForView = bundle.getBoolean("onlyForView");
            defaultClassName = bundle.getString("defaultClassName");
        }

        setUpToolbar();
    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The search box is hidden, so the adapter's prefix filter has no input field on this
        // screen.
        searchWord.setVisibility(View.GONE);

        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        appbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setBackgroundColor(getResources().getColor(R.color.BASE_PURPPLE));

        if (onlyForView) {
            getSupportActionBar().setTitle(R.string.prompt_select_class);
            btnAddClass.setVisibility(View.GONE);
        } else {
            getSupportActionBar().setTitle(R.string.class_list);
            btnAddClass.setVisibility(View.VISIBLE);
            btnAddClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new MaterialDialog.Builder(SchoolRoomListActivity.this)
                            .title(getString(R.string.confirm_class_name))
                            .content(getString(R.string.class_name))
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .input(getString(R.string.example_class), null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    // An empty name only shows a toast and does not advance to the
                                    // comment step, so no request can start without a name.
                                    if (CheckStringUtils.isNotEmpty(input.toString())) {
                                        // Kept in a field because the second dialog's title and
                                        // its callback both need the name after this callback has
                                        // returned.
                                        addClassName = input.toString();
                                        openCommentDialog();
                                    } else {
                                        Toast.makeText(SchoolRoomListActivity.this, getString(R.string.confirm_class_name), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            })
                            .show();
                }
            });
        }
    }

    private String addClassName;

    /**
     * Second step of adding a class; its title is formatted with the name stored by the first
     * dialog.
     */
    private void openCommentDialog() {
        new MaterialDialog.Builder(SchoolRoomListActivity.this)
                .title(getString(R.string.confirm_class_comment, addClassName))
                .content(R.string.comment)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.for_0_1_student_class), null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if (CheckStringUtils.isNotEmpty(input.toString())) {
                            // A request is sent only when both the name and the comment are
                            // non-empty.
                            postNewSchoolRoom(addClassName, input.toString());
                        } else {
                            Toast.makeText(SchoolRoomListActivity.this, R.string.confirm_comment, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /**
     * On success the whole list is fetched again rather than inserting the row locally, so the new
     * class shows the server's data and counts.
     */
    private void postNewSchoolRoom(String roomName, String comment) {
        startLoading();
        Call<ResponseBody> call = Client.API.schooRoomCreate(roomName, comment);
        call.enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                super.onResponse(call, response);
                stopLoading();
                if (!response.isSuccessful()) {
                    Toast.makeText(SchoolRoomListActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
                    return;
                }
                fetchAndSetAdapter();
                Toast.makeText(SchoolRoomListActivity.this, R.string.complete_add_class, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Toast.makeText(SchoolRoomListActivity.this, R.string.error_registration, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Repeats the view-only check from onLongClickItem, so no delete request is sent in picker
     * mode even if this is reached another way.
     */
    private void deleteSchoolRoom(String roomId) {
        if (onlyForView) {
            Toast.makeText(SchoolRoomListActivity.this, R.string.no_permission_delete, Toast.LENGTH_SHORT).show();
            return;
        }
        startLoading();
        Call<ResponseBody> call = Client.API.schooRoomDelete(roomId);
        // A plain Callback is used here, so the CustomCallback super handling used by the other
        // requests does not run for deletes.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // Status 200 refetches the list; 400 shows an error dialog with the delete-class
                // explanation; any other code shows the generic failure toast.
                switch (response.code()) {
                    case 200:
                        Toast.makeText(SchoolRoomListActivity.this, R.string.delete_class, Toast.LENGTH_SHORT).show();
                        fetchAndSetAdapter();
                        break;
                    case 400:
                        final SweetAlertDialog dialog = new SweetAlertDialog(SchoolRoomListActivity.this, SweetAlertDialog.ERROR_TYPE);
                        dialog.setTitleText(getString(R.string.about_delete_class));
                        dialog.setContentText(getString(R.string.description_delete_class));
                        dialog.show();
                        // The dialog closes itself after 3000 ms; the Handler is created inside
                        // the response callback and posts the dismissal there.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 3000);
                        break;
                    default:
                        Toast.makeText(SchoolRoomListActivity.this, R.string.failed_delete, Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                Toast.makeText(SchoolRoomListActivity.this, R.string.failed_delete, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void fetchAndSetAdapter() {
        startLoading();
        Call<RoomModel> call = Client.API.schoolRoomList("dummy");
        call.enqueue(new CustomCallback<RoomModel>() {
            @Override
            public void onResponse(Call<RoomModel> call, Response<RoomModel> response) {
                super.onResponse(call, response);
                stopLoading();

                // With a null body the list and its adapter stay as they were.
                if (response.body() == null) {
                    return;
                }
                // Every server row is wrapped anew, so each fetch assigns fresh colors.
                List<RoomTitleWithColor> items = new ArrayList<>();
                for (RoomTitleModel titleModel : response.body().getList()) {
                    items.add(new RoomTitleWithColor(titleModel));
                }

                // A new adapter replaces the old one on each fetch, which discards any filter
                // state the previous adapter held.
                list.setAdapter(new CustomAdapter(SchoolRoomListActivity.this, items, onlyForView));
            }

            @Override
            public void onFailure(Call<RoomModel> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
            }
        });
    }

    private class CustomAdapter extends AbstractManagementListAdapter<RoomTitleWithColor> {

        /**
         * The constructor copies the activity's onlyForView here; the click handlers read this
         * copy.
         */
        boolean onlyForViewxx = false;

        CustomAdapter(Context context, List<RoomTitleWithColor> objects, boolean onlyForView) {
            super(context, objects);
            onlyForViewxx = onlyForView;
        }


        @Override
        Filter getListFilter() {
            // The filter copies each item through a Gson JSON round trip and keeps items whose
            // room name starts with the filter word; onPublishResult does nothing extra.
            return new ListFilter<>(objects, this, new ListFilter.OnListener<RoomTitleWithColor>() {
                @Override
                public RoomTitleWithColor copyData(RoomTitleWithColor source) {
                    return GsonUtil.fromJson(GsonUtil.toJson(source), RoomTitleWithColor.class);
                }

                @Override
                public boolean perform(RoomTitleWithColor data, CharSequence filterWord) {
                    // The match is a case-sensitive prefix test: "A" keeps "Apple" but not
                    // "apple", and an empty word keeps every room because startsWith("") is true.
                    return data.model.getRoomName().startsWith(filterWord.toString());
                }

                @Override
                public void onPublishResult(CharSequence filterWord, List<RoomTitleWithColor> resultList, int count) {
                }
            });
        }

        @Override
        void onClickItem(RoomTitleWithColor item) {
            // In picker mode the chosen class and defaultClassName go to InsertNameActivity;
            // otherwise the class detail screen opens.
            if (onlyForViewxx) {
                InsertNameActivity.startActivity(SchoolRoomListActivity.this, item.model, defaultClassName);
            } else {
                SchoolRoomDetailActivity.startActivity(SchoolRoomListActivity.this, item.model);
            }
        }

        @Override
        protected void onLongClickItem(RoomTitleWithColor item) {
            // Long press does nothing in picker mode, so the delete dialog never appears there.
            if (onlyForViewxx) {
                return;
            }

            final SweetAlertDialog dialog = new SweetAlertDialog(SchoolRoomListActivity.this, SweetAlertDialog.QUESTION_TYPE);
            dialog.setContentText(item.model.getRoomName() + getString(R.string.prompt_delete_class));
            dialog.setTitleText(getString(R.string.about_delete_class));
            dialog.setConfirmText(getString(R.string.delete));
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // The delete request is started before the dialog is dismissed; its result is
                    // reported later by toast or the error dialog.
                    deleteSchoolRoom(item.model.getRoomId());
                    sweetAlertDialog.dismiss();
                }
            });
            dialog.show();
        }

        @Override
        void setDataToView(AbstractManagementListAdapter<RoomTitleWithColor>.ViewHolder holder,
                           RoomTitleWithColor data) {
            holder.mainText.setText(data.model.getRoomName());

            holder.subText.setText(getString(R.string.classroom_teacher_count,
                    Integer.valueOf(data.model.teachers.size())));

            // The child count falls back to 0 when the model has no children list.
            int childrenCount = 0;
            if (data.model.getChildren() != null) {
                childrenCount = data.model.getChildren().size();
            }

            holder.subText2.setText(getString(R.string.classroom_child_count,
                    Integer.valueOf(childrenCount)));

            holder.subText2.setVisibility(View.VISIBLE);
            holder.textBackground.setVisibility(View.VISIBLE);
            holder.textBackground.setColor(data.color);
            // The avatar shows the first character of the room name, so the name must be non-empty
            // here.
            holder.symbolText.setText(String.valueOf(data.model.getRoomName().charAt(0)));
            holder.circleImageView.setVisibility(View.GONE);
        }
    }
}
