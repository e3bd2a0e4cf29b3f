/*
 * Lists the entries of a diary option model with every entry marked, then hands the selection to
 * the preview screen. createIntent packs the date, the model as JSON and a pickup-person flag into
 * extras. onCreate unpacks them, sets up the toolbar and fills the list. The next button forwards
 * the same values plus the adapter's current selection.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.DiaryModel.DiaryOptionModel;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Menu.Diary.Adapter.DairyOptionAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.GsonUtil;

public class CreateOptionChildScheduleActivity extends BaseAppCompatActivity {

  public static final String DIARY_OPTION_MODEL = "DIARY_OPTION_MODEL";
  public static final String SELECTED_DATE = "SELECTED_DATE";
  public static final String USED_PICK_PERSON = "USED_PICK_PERSON";

  @BindView(R.id.toolbar) Toolbar toolbar;

  private DairyOptionAdapter adapter;
  private DiaryOptionModel dm;
  @BindView(R.id.listview) ListView listview;

  private String selectedDate;
  private boolean usePickupPerson;

  /**
   * The model travels as a JSON string through GsonUtil, and onCreate decodes it under the same
   * key.
   */
  public static Intent createIntent(Context context, DiaryOptionModel dm,String selectedDate, boolean usePickupPerson) {
    Intent intent = new Intent(context, CreateOptionChildScheduleActivity.class);
    intent.putExtra(SELECTED_DATE, selectedDate);
    intent.putExtra(DIARY_OPTION_MODEL, GsonUtil.toJson(dm));
    intent.putExtra(USED_PICK_PERSON, usePickupPerson);
    return intent;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_create_option_child_schedule);
    ButterKnife.bind(this);

    // dm is read here and then iterated by setGridViewAdapter, so the activity must be started
    // with the extras that createIntent supplies.
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      selectedDate = bundle.getString(SELECTED_DATE);
      usePickupPerson = bundle.getBoolean(USED_PICK_PERSON);
      dm = GsonUtil.fromJson(bundle.getString(DIARY_OPTION_MODEL), DiaryOptionModel.class);
    }

    setUpToolbar();
    setGridViewAdapter();
  }

  public void setUpToolbar(){
    toolbar.setTitle(getString(R.string.diary_option));
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  private void setGridViewAdapter() {
    // Maps every option id to "1" before the adapter is built, so each listed option starts out
    // marked; an id that appears twice yields a single entry.
    Map<String, String> datasAddDetail = new HashMap<>();
    for (DiaryOptionDetailModel model : dm.list) {
      datasAddDetail.put(model.diaryOptionId, "1");
    }

    adapter = new DairyOptionAdapter(this, false, datasAddDetail);
    listview.setAdapter(adapter);
    // Items are added after setAdapter, and notifyDataSetChanged makes the list redraw with them.
    adapter.addItems(dm.list);
    adapter.notifyDataSetChanged();
  }

  @OnClick(R.id.btnNext) public void onClickbtnNext() {
    // adapter.selectDiaryOption must be a HashMap at runtime, or this cast throws
    // ClassCastException.
    startActivity(CreatePreviewChildScheduleActivity.createIntent(this, true, selectedDate,dm, (HashMap<String,String>)adapter.selectDiaryOption, usePickupPerson));
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's up arrow finishes this screen; super is still called after the switch.
      case android.R.id.home:
        finish();
        break;
    }
    return super.onOptionsItemSelected(item);
  }
}
