/*
 * Loads the current child's home-situation entries from the server into a grid and lets a guardian
 * add, edit or delete them. parseData fills the grid on creation and on pull-to-refresh. Adding
 * goes through a type picker and then a text input dialog. Tapping a row (guardian only) offers
 * edit, which reuses the same input dialog with the entry's id, or delete. Every write shares
 * UpdateCallback, which shows a short result dialog and reloads the list on success. TYPES and
 * TYPE_LABELS are parallel arrays that map server type strings to display strings by index.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.HomeSituationDetailModel;
import jp.gallarex.API.HealthModel.HomeSituationModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Healthy.Adapter.ResearchHomeAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 家庭での様子(睡眠、食事、排泄、言葉、遊び、呼び名、その他)の一覧。保護者は追加、編集、削除ができる。
 */
public class ResearchHomeActivity extends BaseAppCompatActivity {

    /**
     * サーバーに送る種類。TYPE_LABELSと同じ順。
     */
    private static final String[] TYPES = {"Sleep", "Food", "Excretion", "Talk", "Play", "Nick", "Other"};
    /**
     * Must keep the same length and order as TYPES. btnAddNew builds its picker from this array
     * and then indexes TYPES with the picked position, so a label without a matching TYPES entry
     * would throw on selection.
     */
    private static final int[] TYPE_LABELS = {R.string.sleep, R.string.food, R.string.excretion, R.string.talk,
            R.string.play, R.string.nick, R.string.other};

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;

    private ResearchHomeAdapter adapter;
    /**
     * Set once in onCreate from DeviceInfo.isGuardian(). It decides both whether the add button is
     * visible and whether grid taps open the edit dialog.
     */
    private boolean canEdit;

    /**
     * Carries no extras; the child whose entries are shown is read from DeviceInfo.getChildId() on
     * each request.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ResearchHomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_personality_detail);
        // Must run after setContentView because it looks the views up in the inflated layout;
        // every later setup step uses the bound fields.
        ButterKnife.bind(this);

        canEdit = DeviceInfo.isGuardian();
        btnAddNew.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        setUpToolbar();
        setGridViewAdapter();
        setSwipRefresh();
        // The adapter must already exist here because the response callback writes straight into
        // it.
        parseData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(getString(R.string.home_situation));
        setSupportActionBar(toolbar);
        // Safe to dereference right after setSupportActionBar; the resulting up arrow is handled
        // in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void setGridViewAdapter() {
        adapter = new ResearchHomeAdapter(this);
        gridView.setAdapter(adapter);
        // Without a click listener, non-guardians get a read-only grid.
        if (canEdit) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped entry's id, type and contents feed the edit-or-delete dialog.
                    showEditDialog(adapter.getItem(position));
                }
            });
        }
    }

    private void setSwipRefresh() {
        mSwipeRefreshLayout.setColorSchemeResources(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the grid and fetches again; both fetch callbacks stop the spinner.
                reloadData();
            }
        });
    }

    /**
     * 種類を選び、続けて内容を入力して追加する。
     */
    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        // When DeviceInfo.checkIsDummy reports true, nothing is shown.
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }
        // Labels are resolved in TYPE_LABELS order so that picker position n corresponds to
        // TYPES[n]; for example, picking the third item (position 2) sends "Excretion".
        CharSequence[] labels = new CharSequence[TYPE_LABELS.length];
        for (int i = 0; i < TYPE_LABELS.length; i++) {
            labels[i] = getString(TYPE_LABELS[i]);
        }
        new MaterialDialog.Builder(this)
                .title(R.string.home_situation)
                .items(labels)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // A null id selects the add path, and null contents leave the input empty.
                        showInputDialog(null, TYPES[position], text.toString(), null);
                    }
                })
                .show();
    }

    /**
     * 編集か削除を選ぶ。
     */
    private void showEditDialog(final HomeSituationDetailModel model) {
        if (DeviceInfo.checkIsDummy(this)) {
            return;
        }
        // An unknown type gives an empty title, because getTypeLabel returns "" when nothing
        // matches.
        final String label = getTypeLabel(model.getHomeSituationType());
        new SweetAlertDialog(this, SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(label)
                .setContentText(getString(R.string.please_select))
                .setConfirmText(getString(R.string.edit))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        // Passing the existing id makes the input dialog take the edit path,
                        // prefilled with the current contents.
                        showInputDialog(model.getHomeSituationId(), model.getHomeSituationType(), label, model.getHomeSituationContents());
                    }
                })
                .setNeutralText(getString(R.string.delete))
                .setNeutralClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismissWithAnimation();
                        // The delete request is sent as soon as the neutral button is pressed,
                        // with no further prompt.
                        postDeleteHomeSituation(model.getHomeSituationId());
                    }
                })
                .show();
    }

    /**
     * homeSituationIdがnullなら追加、あれば編集として送る。
     */
    private void showInputDialog(final String homeSituationId, final String type, String label, String contents) {
        new MaterialDialog.Builder(this)
                .title(label)
                .content(R.string.input_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(label, contents, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String inputText = input.toString();
                        // Empty input only shows a toast, and no request is sent.
                        if (CheckStringUtils.isEmpty(inputText)) {
                            Toast.makeText(ResearchHomeActivity.this, getString(R.string.input_value), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // A null id means a new entry; any non-null id edits that entry.
                        if (homeSituationId == null) {
                            postHomeSituation(type, inputText);
                        } else {
                            postEditHomeSituation(homeSituationId, type, inputText);
                        }
                    }
                }).show();
    }

    /**
     * Linear search over TYPES; for example, "Talk" at index 3 returns the string for
     * R.string.talk.
     */
    private String getTypeLabel(String type) {
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i].equals(type)) {
                return getString(TYPE_LABELS[i]);
            }
        }
        return "";
    }

    /**
     * Empties the grid before fetching, so if the fetch fails or returns no list the grid stays
     * empty.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        parseData();
    }

    private void parseData() {
        startLoading();
        // The child id is stored as a string and parsed to int for the API.
        Client.API.getHomeSituation(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<HomeSituationModel>() {
            @Override
            public void onResponse(Call<HomeSituationModel> call, Response<HomeSituationModel> response) {
                stopLoading();
                // Stops the pull-to-refresh spinner on this path and on failure alike.
                mSwipeRefreshLayout.setRefreshing(false);
                // Items are replaced only when the response is successful and carries a non-null
                // list; otherwise the grid keeps what it held.
                if (response.isSuccessful() && response.body() != null && response.body().getList() != null) {
                    adapter.setItems(response.body().getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<HomeSituationModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    private void postHomeSituation(String type, String contents) {
        startLoading();
        // The loading indicator started here is stopped in UpdateCallback.
        Client.API.postHomeSituation(Integer.parseInt(DeviceInfo.getChildId()), type, contents).enqueue(new UpdateCallback());
    }

    private void postEditHomeSituation(String homeSituationId, String type, String contents) {
        startLoading();
        // Sends the original type together with the new contents; the type itself cannot be
        // changed from the dialog.
        Client.API.postEditHomeSituation(Integer.parseInt(DeviceInfo.getChildId()), homeSituationId, type, contents).enqueue(new UpdateCallback());
    }

    private void postDeleteHomeSituation(String homeSituationId) {
        startLoading();
        Client.API.postDeleteHomeSituation(Integer.parseInt(DeviceInfo.getChildId()), homeSituationId).enqueue(new UpdateCallback());
    }

    /**
     * 追加、編集、削除の結果を表示し、成功したら一覧を読み直す。
     */
    private class UpdateCallback implements Callback<ResponseBody> {
        @Override
        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            stopLoading();
            // Only a successful status reloads the list; an error status leaves the grid as it
            // was.
            if (response.isSuccessful()) {
                showDialog(SweetAlertDialog.SUCCESS_TYPE, R.string.update_completed);
                reloadData();
            } else {
                showDialog(SweetAlertDialog.ERROR_TYPE, R.string.update_failed);
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            stopLoading();
            showDialog(SweetAlertDialog.ERROR_TYPE, R.string.update_failed);
        }
    }

    /**
     * The dialog closes itself after 2000 ms. The Handler is created on the calling thread, which
     * here is the main thread running Retrofit's callbacks.
     */
    private void showDialog(int type, int title) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, type);
        dialog.setTitleText(getString(title));
        dialog.show();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow closes the screen instead of navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is released on destroy; the null check covers a destroy before setup ran.
        if (adapter != null) {
            adapter.recycle();
        }
    }
}
