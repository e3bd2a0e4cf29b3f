/*
 * Receives a teacher id through its own startActivity, reads it back in onCreate, and sets up a
 * purple status bar and a toolbar with an up arrow. Each tile passes the id and a bill type string
 * to AddNewBillRequestActivity.
 */
package jp.gallarex.TeacherActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

/**
 * Picks the kind of a new bill: the top tile is a transport bill, the bottom tile another cost.
 * Either opens the bill form for the same teacher and closes this screen.
 */
public class SelectNewBillRequestActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.onTopRL)
    RelativeLayout onTopRL;
    @BindView(R.id.onBottomRL)
    RelativeLayout onBottomRL;

    /**
     * Stays empty when the intent carries no id, so the form is given "" rather than null.
     */
    private String teacherId = "";

    /**
     * teacherId is passed on to the form, which sends it only for a director.
     */
    public static void startActivity(Activity activity, String teacherId) {
        Intent intent = new Intent(activity, SelectNewBillRequestActivity.class);
        intent.putExtra("teacherId", teacherId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_new_bill_request);
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getExtras();
        // The id is replaced only when the extra exists and is non-null; otherwise the empty
        // default is kept.
        if (bundle != null && bundle.getString("teacherId") != null) {
            teacherId = bundle.getString("teacherId");
        }

        // The purple status bar matches the other teacher screens; the toolbar title is the bill
        // list string.
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        toolbar.setTitle(getString(R.string.bill_list));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.onTopRL)
    public void onTopRL() {
        // "TRANSPORT" is the type string the form receives for the top tile; the last two
        // arguments are passed as null and false.
        AddNewBillRequestActivity.startActivity(this, "TRANSPORT", teacherId, null, false);
        // Finishing here means that backing out of the form returns to the caller, not to this
        // picker.
        finish();
    }

    @OnClick(R.id.onBottomRL)
    public void onBottomRL() {
        // "OTHER_COST" is the type string for the bottom tile.
        AddNewBillRequestActivity.startActivity(this, "OTHER_COST", teacherId, null, false);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only closes the screen, the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
