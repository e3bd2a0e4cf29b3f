/*
 * Base screen for a searchable management list: onCreate sets the layout, binds views, lets the
 * subclass load data and attach an adapter, sets up the toolbar, and forwards each change in the
 * search field to the adapter's filter. The home arrow closes the screen.
 */
package jp.gallarex.DirectorActivity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

public abstract class AbstractManagementListActivity extends BaseAppCompatActivity {

  @BindView(R.id.list)
  ListView list;
  @BindView(R.id.searchWord)
  MaterialEditText searchWord;
  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.appbar)
  AppBarLayout appbar;
  @BindView(R.id.btnAddClass)
  CircleButton btnAddClass;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_element_list);

    ButterKnife.bind(this);

    // The subclass is expected to put an adapter on list, which the search watcher below reads.
    fetchAndSetAdapter();

    setUpToolbar();

    searchWord.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("perform", s.toString());
        // Text typed before an adapter is set, or while the adapter is of another type, is ignored
        // rather than filtered.
        if (list.getAdapter() == null) return;
        if (!(list.getAdapter() instanceof AbstractManagementListAdapter)) return;

        ((AbstractManagementListAdapter) list.getAdapter()).getFilter().filter(s);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    });
  }
  abstract void fetchAndSetAdapter();

  private void setUpToolbar() {
    toolbar.setTitle(R.string.member_list);

    setSupportActionBar(toolbar);
    // Needs setSupportActionBar first, otherwise getSupportActionBar would return null.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  /**
   * ランダムなresIdを返す.
   */
  protected int getRandomColorRes() {
    // Math.random is in [0, 1), so the index runs 0 to 6, one per entry in the seven-colour array;
    // for example 0.95 gives 6.65, cast down to 6, picking gray.
    int colorRes = (int) (Math.random() * 7);

    int[] colorResList = {R.color.BASE_BLUE, R.color.BASE_GREEN, R.color.BASE_PASTLEBLUE, R.color.BASE_PURPPLE, R.color.BASE_RED, R.color.BASE_YELLOW, R.color.gray};
    int resId = colorResList[colorRes];

    return resId;
  }
}
