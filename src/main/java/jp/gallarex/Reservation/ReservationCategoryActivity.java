/*
 * Screen for picking which kind of reservation to manage. It shows a toolbar with an up arrow and
 * two tappable layouts. The class-room layout opens ReservationListActivity with the CLASS_ROOM
 * type, and the goods layout opens it with the GOODS type. The up arrow closes this screen.
 */
package jp.gallarex.Reservation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

/**
 * 予約管理ページ　カテゴリ選択
 */
public class ReservationCategoryActivity extends BaseAppCompatActivity {

    /**
     * Stays null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Launches this screen from any activity; no extras are passed.
     */
    public static void startActivity (Activity activity) {
        Intent intent = new Intent(activity, ReservationCategoryActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_category);
        // Must follow setContentView so the views exist, and must precede setUpToolbar, which
        // dereferences toolbar.
        ButterKnife.bind(this);
        setUpToolbar();
    }

    /**
     * setSupportActionBar must come before the getSupportActionBar calls, which would otherwise
     * return null here.
     */
    public void setUpToolbar() {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
        toolbar.setTitle(getString(R.string.reservation_list));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick (R.id.classRoomLayout)
    public void onClickClassRoomLayout () {
        // Each tap starts a fresh list activity; this screen stays on the back stack.
        ReservationListActivity.startActivity(this, ReservationType.Type.CLASS_ROOM);
    }

    @OnClick (R.id.goodsLayout)
    public void onClickGoodsLayout () {
        ReservationListActivity.startActivity(this, ReservationType.Type.GOODS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // This item id is delivered because the up arrow was enabled in setUpToolbar.
            case android.R.id.home:
                // ActionBarにある戻るボタンをタップしたときの処理
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
