/*
 * Shows and edits one saved list of strings for the current child: personality, constitution or
 * medical history, picked by the MODE extra. onCreate reads the mode, decides whether editing is
 * allowed, wires the grid and pull-to-refresh, then loads through parseData, which stores the
 * server list in the list field and the adapter. Tapping an item deletes it, and the add button
 * opens a multi-choice dialog; both build a whole new list and send it through postList, which
 * picks the endpoint by mode. After a successful post, showCompleted waits three seconds and
 * reloads from the server. Start it through createIntent with a non-null mode, because the title,
 * load and post steps call equals or switch on it.
 */
package jp.gallarex.Menu.Healthy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.gallarex.API.Client;
import jp.gallarex.API.HealthModel.ListModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Healthy.Adapter.ResearchPersonalityAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResearchPersonalityActivity extends BaseAppCompatActivity {
    /**
     * One of the three constants below. It selects the title, the load and post endpoints and the
     * source of choices; any other value gives an empty title, no load, no choices and no post.
     */
    private String mode;
    public static final String MODE = "MODE";
    private static final String PERSONALITY = "Personality";
    private static final String CONSTITUTION = "Constitution";
    private static final String MEDICAL = "Medical";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;

    /**
     * Last list loaded from the server. It is null until the first successful load and again
     * during each reload, and btnAddNew does nothing while it is null.
     */
    private ListModel list;
    private ResearchPersonalityAdapter adapter;
    /**
     * Set once in onCreate. It decides both whether the add button shows and whether tapping a
     * grid item offers deletion.
     */
    private boolean canEdit;

    /**
     * Puts the mode under MODE so onCreate can read it back with getStringExtra.
     */
    public static Intent createIntent(Context context, String mode) {
        Intent intent = new Intent(context, ResearchPersonalityActivity.class);
        intent.putExtra(MODE, mode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_research_personality_detail);
        ButterKnife.bind(this);

        if (getIntent().getExtras() != null) {
            mode = getIntent().getStringExtra(MODE);
        }
        // Non-guardians can never edit. Guardians can always edit personality and constitution,
        // and can edit medical history only when the custom setting allows it; for example a
        // guardian in MEDICAL mode with editableIllnessHistory false gets canEdit false.
        if (!DeviceInfo.isGuardian()) {
            canEdit = false;
        } else {
            canEdit = !mode.equals(MEDICAL) || DeviceInfo.getCustomSettingOption().editableIllnessHistory();
        }
        btnAddNew.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        setUpToolbar();
        // Must run after canEdit is set, because the adapter setup reads it to decide whether to
        // attach the delete-on-tap listener.
        setGridViewAdapter();
        setSwipRefresh();
        parseData();
    }

    private void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        if (mode.equals(PERSONALITY)) {
            getSupportActionBar().setTitle(getString(R.string.personality));
        } else if (mode.equals(CONSTITUTION)) {
            getSupportActionBar().setTitle(getString(R.string.constitution));
        } else if (mode.equals(MEDICAL)) {
            getSupportActionBar().setTitle(getString(R.string.hospital_history));
        } else {
            getSupportActionBar().setTitle("");
        }
    }

    private void setGridViewAdapter() {
        adapter = new ResearchPersonalityAdapter(this);
        GridViewOnScrollListener gridViewOnScrollListener = new GridViewOnScrollListener();
        gridView.setOnScrollListener(gridViewOnScrollListener);
        gridView.setAdapter(adapter);
        // The delete listener is only attached when editing is allowed, so read-only users can tap
        // items without effect.
        if (canEdit) {
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    new SweetAlertDialog(ResearchPersonalityActivity.this, SweetAlertDialog.CONFIRM_TYPE)
                            .setTitleText(toolbar.getTitle().toString())
                            .setContentText(getString(R.string.prompt_delete_article))
                            .setConfirmText(getString(R.string.delete))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // Removes the tapped entry from the cached list by its grid
                                    // position, which lines up because the adapter was filled from
                                    // this same list, then sends the whole remaining list.
                                    list.getList().remove(position);
                                    postList(list.getList());
                                    sDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            });
        }
    }

    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        // Skipped when the DeviceInfo dummy check is true or before the first load finishes, since
        // the pre-selection below reads list.
        if (DeviceInfo.checkIsDummy(this) || list == null) {
            return;
        }
        ArrayList<String> items = new ArrayList<>();
        // Only personality appends the other choice, so only that mode can reach the free-text
        // dialog unless the category lists contain the same string. An unknown mode leaves the
        // choices empty.
        switch (mode) {
            case PERSONALITY:
                List<String> fixedSize = Arrays.asList(getResources().getStringArray(R.array.character_list));
                // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList
                // before the other choice is added.
                items = new ArrayList(fixedSize);
                items.add(getString(R.string.other));
                break;
            case CONSTITUTION:
                items = new ArrayList(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.CONSTITUTION, true));
                break;
            case MEDICAL:
                items = new ArrayList(DeviceInfo.getCustomizeCategories(DeviceInfo.SchoolCustomizeType.ILLNESS, true));
                break;
        }
        final ArrayList<Integer> selectedItems = new ArrayList<>();
        ArrayList<String> otherItems = new ArrayList<>();
        // Splits the saved entries into those matching a choice, whose indexes pre-check the
        // dialog, and those matching none, which are kept aside. For example, choices [A, B,
        // Other] and saved [B, X] give selectedItems [1] and otherItems [X].
        for (int i = 0; i < list.getList().size(); i++) {
            String item = list.getList().get(i);
            // Stays set unless a choice matches
            boolean loop = true;
            for (int j = 0; j < items.size(); j++) {
                if (item.equals(items.get(j))) {
                    selectedItems.add(j);
                    loop = false;
                    break;
                }
                loop = true;
            }
            if (loop) {
                otherItems.add(item);
            }
        }

        // Final copy so the anonymous callback below can capture it.
        final ArrayList<String> finalOtherItems = otherItems;
        new MaterialDialog.Builder(this)
                .title(toolbar.getTitle().toString())
                .items(items)
                .itemsCallbackMultiChoice(selectedItems.toArray(new Integer[0]), new MaterialDialog.ListCallbackMultiChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text) {
                        // The new list is the checked texts plus the unmatched saved entries.
                        // Those entries never appear as choices, so they cannot be unchecked here
                        // and can only be removed by tapping them in the grid.
                        final ArrayList<String> itemList = new ArrayList<>();
                        for (int i = 0; i < text.length; i++) {
                            itemList.add(text[i].toString());
                        }
                        itemList.addAll(finalOtherItems);
                        // When other is checked, its first occurrence is dropped and the user is
                        // asked for free text before anything is posted; otherwise the list is
                        // sent at once.
                        if (itemList.contains(getString(R.string.other))) {
                            itemList.remove(getString(R.string.other));
                            showOtherInputDialog(itemList);
                        } else {
                            postList(itemList);
                        }
                        return true;
                    }
                })
                .positiveText("OK")
                .show();
    }

    /**
     * Picks the dialog title, label and hint by mode; an unknown mode leaves all three empty.
     */
    private void showOtherInputDialog(final ArrayList<String> itemList) {
        String title = "";
        CharSequence content = "";
        String hint = "";
        switch (mode) {
            case PERSONALITY:
                title = getString(R.string.input_personality);
                content = getText(R.string.personality);
                hint = getString(R.string.easy_get_angry);
                break;
            case CONSTITUTION:
                title = getString(R.string.input_constitution);
                content = getText(R.string.constitution);
                hint = getString(R.string.allergic_constitution);
                break;
            case MEDICAL:
                title = getString(R.string.input_hospital_history);
                content = getText(R.string.hospital_history);
                hint = getString(R.string.car_accident);

                break;
        }
        new MaterialDialog.Builder(this)
                .title(title)
                .content(content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(hint, null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        String inputText = input.toString();
                        // Blank input only shows a toast. The list is still posted without a
                        // free-text entry, so the other checked choices are saved.
                        if (CheckStringUtils.isNotEmpty(inputText)) {
                            itemList.add(inputText);
                        } else {
                            Toast.makeText(ResearchPersonalityActivity.this, getString(R.string.input_value), Toast.LENGTH_SHORT).show();
                        }
                        postList(itemList);
                    }
                }).show();
    }

    /**
     * Sends the full replacement list to the endpoint for the current mode; an unknown mode sends
     * nothing.
     */
    private void postList(ArrayList<String> itemList) {
        switch (mode) {
            case PERSONALITY:
                postCharacter(itemList);
                break;
            case CONSTITUTION:
                postConstitution(itemList);
                break;
            case MEDICAL:
                postIllness(itemList);
                break;
        }
    }

    private void setSwipRefresh() {
        // Takes color resource ids, which the layout cycles through while refreshing.
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_BLUE);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * Clears the grid first so stale rows are not shown. Setting list to null keeps the add button
     * inactive until the new load returns.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        list = null;
        parseData();
    }

    /**
     * For constitution and medical, it also asks DeviceInfo to parse the same customize category
     * type that btnAddNew later reads with getCustomizeCategories.
     */
    private void parseData() {
        startLoading();
        if (mode.equals(PERSONALITY)) {
            parseCharacter();
        } else if (mode.equals(CONSTITUTION)) {
            parseConstitution();
            DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.CONSTITUTION);
        } else if (mode.equals(MEDICAL)) {
            parseIllness();
            DeviceInfo.parseCustomizeCategories(DeviceInfo.SchoolCustomizeType.ILLNESS);
        }
    }

    /**
     * Fetches medical history for the child id parsed as an int, which throws
     * NumberFormatException if the id is not numeric. On success it replaces list and the adapter
     * items. A non-success response or a failure only stops the loading indicators and keeps the
     * earlier state.
     */
    private void parseIllness() {
        startLoading();
        Client.API.getIllness(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<ListModel>() {
            @Override
            public void onResponse(Call<ListModel> call, Response<ListModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    list = response.body();
                    adapter.setItems(list.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as parseIllness, using the constitution endpoint.
     */
    private void parseConstitution() {
        startLoading();
        Client.API.getConstitution(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<ListModel>() {
            @Override
            public void onResponse(Call<ListModel> call, Response<ListModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    list = response.body();
                    adapter.setItems(list.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Same flow as parseIllness, using the character endpoint for personality mode.
     */
    private void parseCharacter() {
        startLoading();
        Client.API.getCharacter(Integer.parseInt(DeviceInfo.getChildId())).enqueue(new Callback<ListModel>() {
            @Override
            public void onResponse(Call<ListModel> call, Response<ListModel> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    list = response.body();
                    adapter.setItems(list.getList());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ListModel> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Posts the full personality list. Success shows the completion dialog, which later reloads. A
     * network failure shows the error dialog, while an unsuccessful HTTP response only stops the
     * loading indicators.
     */
    private void postCharacter(ArrayList<String> itemList) {
        startLoading();
        Client.API.postCharacter(Integer.parseInt(DeviceInfo.getChildId()), itemList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    showCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                showError();
            }
        });
    }

    /**
     * Same flow as postCharacter, using the constitution endpoint.
     */
    private void postConstitution(ArrayList<String> itemList) {
        startLoading();
        Client.API.postConstitution(Integer.parseInt(DeviceInfo.getChildId()), itemList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    showCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                showError();
            }
        });
    }

    /**
     * Same flow as postCharacter, using the illness endpoint for medical mode.
     */
    private void postIllness(ArrayList<String> itemList) {
        startLoading();
        Client.API.postIllness(Integer.parseInt(DeviceInfo.getChildId()), itemList).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                if (response.isSuccessful()) {
                    showCompleted();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                showError();
            }
        });
    }

    /**
     * The success dialog closes after 3000 ms, and then reloadData fetches the list as the server
     * now holds it. The Handler posts to the thread running this callback.
     */
    private void showCompleted() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        dialog.setTitleText(getString(R.string.upload_complete));
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
                reloadData();
            }
        }, 3000);
    }

    /**
     * The warning closes after 2500 ms and no reload follows, so the cached list keeps any local
     * change made before the post, such as a removed item.
     */
    private void showError() {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(getString(R.string.upload_error));
        dialog.show();

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismissWithAnimation();
            }
        }, 2500);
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
        System.gc();
    }


    /**
     * Both scroll callbacks are empty, so attaching this listener changes no grid behavior.
     */
    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        }
    }
}
