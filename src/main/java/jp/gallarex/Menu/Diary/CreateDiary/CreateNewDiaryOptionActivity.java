/*
 * Shows the diary options as a list, pre-filled with answers, and passes the user's choices on to
 * the next creation step. The caller's CreateDiaryModel, DiaryOptionModel and CreateActivityMode
 * travel as JSON extras and are read back in onCreate. parseData then requests the day's saved
 * diary detail. Whether that request succeeds or fails, setOptionItem picks default values for a
 * new diary or saved answers for an update or draft edit. btnNext copies the adapter's items and
 * selection into CreateDiaryModel and opens CreateNewDiary2Activity.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.DiaryModel.DiaryOneDayModel;
import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DairyOptionAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ViewRelease;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 日記オプション選択画面
 */
public class CreateNewDiaryOptionActivity extends BaseAppCompatActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Created only in setOptionAdapter, which runs after the detail request returns, and read by
     * btnNext.
     */
    private DairyOptionAdapter adapter;
    private CreateDiaryModel createDiaryModel;
    private DiaryOptionModel diaryOptionModel;
    private CreateActivityMode createMode;
    /**
     * Response of the one-day detail request; stays null when the request fails or the body is
     * empty.
     */
    private DiaryOneDayModel diaryOneDayModel;

    public static final String CREATE_DIARY_MODEL = "CreateDiaryModel";
    public static final String DIARY_OPTION_MODEL = "DiaryOptionModel";
    public static final String CREATE_ACTIVITY_MODE = "CreateActivityMode";

    public static void startActivity(Context context,
                                     CreateDiaryModel createDiaryModel,
                                     DiaryOptionModel diaryOptionModel,
                                     CreateActivityMode mode) {
        Intent intent = new Intent(context, CreateNewDiaryOptionActivity.class);
        // Each model is turned into a JSON string under its own key; onCreate reverses this with
        // the same keys and classes.
        intent.putExtra(CREATE_DIARY_MODEL, GsonUtil.toJson(createDiaryModel));
        intent.putExtra(DIARY_OPTION_MODEL, GsonUtil.toJson(diaryOptionModel));
        intent.putExtra(CREATE_ACTIVITY_MODE, GsonUtil.toJson(mode));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_diary_option);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        Bundle extras = getIntent().getExtras();
        // Without extras the three models stay null, yet parseData and setOptionItem dereference
        // createDiaryModel and createMode, so callers are expected to go through startActivity.
        if (extras != null) {
            createDiaryModel = GsonUtil.fromJson(extras.getString(CREATE_DIARY_MODEL), CreateDiaryModel.class);
            diaryOptionModel = GsonUtil.fromJson(extras.getString(DIARY_OPTION_MODEL), DiaryOptionModel.class);
            createMode = GsonUtil.fromJson(extras.getString(CREATE_ACTIVITY_MODE), CreateActivityMode.class);
        }
        setUpToolbar();
        parseData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void parseData() {
        startLoading();
        // The date comes from the mode inside createDiaryModel, not from the createMode field read
        // from the extras.
        Client.API.getDiaryOptionOneDayDetail(createDiaryModel.createMode.getUpdateDateLong(), null).enqueue(new CustomCallback<DiaryOneDayModel>() {
            @Override
            public void onResponse(@NonNull Call<DiaryOneDayModel> call, @NonNull Response<DiaryOneDayModel> response) {
                super.onResponse(call, response);
                stopLoading();
                diaryOneDayModel = response.body();
                // A missing body or item list is only logged; setDiaryHistoryOption treats both as
                // having no saved answers.
                if (diaryOneDayModel == null) {
                    Log.e("DIARY_OPTION", "res: diaryOneDayModel == null");
                } else if (diaryOneDayModel.itemList == null) {
                    Log.e("DIARY_OPTION", "res: diaryOneDayModel.itemList == null");
                }
                setOptionItem();
            }

            @Override
            public void onFailure(@NonNull Call<DiaryOneDayModel> call, @NonNull Throwable t) {
                super.onFailure(call, t);
                stopLoading();
                Log.e("DIARY_OPTION", "Client.API.getDiaryOptionOneDayDetail onFailure", t);
                // The list is still shown after a failed request, so in update or draft mode every
                // option falls back to "1".
                setOptionItem();
            }
        });
    }

    private void setOptionItem() {
        // Update and draft edit show saved answers; any other mode uses each option's default
        // value.
        if (createMode.isUpdate() || createMode.isDraftEdit()) {
            setDiaryHistoryOption();
        } else {
            setDiaryNewOption();
        }
    }

    // 新規作成時は各オプションのデフォルト値を設定する
    private void setDiaryNewOption() {
        Map<String, String> map = new HashMap<>();
        for (DiaryOptionDetailModel model : diaryOptionModel.list) {
            map.put(model.diaryOptionId, model.getDefaultValue());
        }
        setOptionAdapter(map);
    }

    // 更新・下書き編集時は取得済みの回答を反映する（回答がなければ "1"）
    private void setDiaryHistoryOption() {
        Map<String, String> map = new HashMap<>();
        // True when the request failed, returned no body, or returned no items; then every option
        // keeps the seeded "1".
        boolean noItem = (diaryOneDayModel == null || diaryOneDayModel.itemList == null || diaryOneDayModel.itemList.size() == 0);

        for (DiaryOptionDetailModel model : diaryOptionModel.list) {
            // Seeded first so that options missing from the saved items still get a value.
            // Example: options A and B, with saved items holding only B answered no, give A = "1"
            // and B = "0".
            map.put(model.diaryOptionId, "1");
            if (!noItem) {
                for (DiaryOptionDetailModel model2 : diaryOneDayModel.itemList) {
                    // The ids are matched by equality. Later matches overwrite earlier ones.
                    if (model.diaryOptionId.equals(model2.diaryOptionId)) {
                        String result = model2.isAnswerYes() ? "1" : "0";
                        map.put(model.diaryOptionId, result);
                    }
                }
            }
        }
        setOptionAdapter(map);
    }

    private void setOptionAdapter(Map<String, String> map) {
        if (adapter != null) {
            // The old adapter's items are cleared before a new adapter replaces it.
            adapter.clearItems();
        }
        adapter = new DairyOptionAdapter(this, false, map);
        // The adapter lists every option from diaryOptionModel.list, and map supplies each
        // option's starting answer keyed by diaryOptionId.
        adapter.addItems(diaryOptionModel.list);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btnNext)
    public void btnNext() {
        // A fresh DiaryOptionModel replaces whatever the model carried and holds the adapter's
        // current items.
        createDiaryModel.diaryOptionModel = new DiaryOptionModel();
        createDiaryModel.diaryOptionModel.list = adapter.getItems();
        createDiaryModel.selectDiaryOption = adapter.selectDiaryOption;
        CreateNewDiary2Activity.startActivity(this, createDiaryModel);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // The home arrow closes this screen, and the item is still passed on to the base class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewRelease.unbindDrawables(root);
        System.gc();
    }
}
