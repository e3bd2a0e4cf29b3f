/*
 * Entry screen for monthly child schedules, offering two rows that both open
 * SelectDateChildScheduleActivity. The rows differ only in the mode string they pass, CREATE_MODE
 * or RESULT_MODE. onCreate inflates and binds the layout, sets up the toolbar, then calls
 * DeviceInfo.fetchCustomSettingOption(). The Up button closes the screen.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

public class ChildScheduleActivity extends BaseAppCompatActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Mode values passed to SelectDateChildScheduleActivity.createIntent, one per row.
     */
    public static final String CREATE_MODE = "CREATE_MODE";
    public static final String RESULT_MODE = "RESULT_MODE";


        public static Intent createIntent(Context context) {
            Intent intent = new Intent(context, ChildScheduleActivity.class);
            return intent;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_child_schedule);
            // Binding must follow setContentView, and setUpToolbar depends on the bound toolbar
            // field.
            ButterKnife.bind(this);
            setUpToolbar();

            // Runs on every creation, including recreation. Nothing on this screen uses its
            // result.
            DeviceInfo.fetchCustomSettingOption();

        }



        public void setUpToolbar() {
            changeStatusBarColor(getResources().getColor(R.color.BASE_PASTLEBLUE));
            // The title is set on the Toolbar before it becomes the action bar.
            toolbar.setTitle(getString(R.string.month_reservation));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        @OnClick(R.id.rlEdit)
        public void onClickCreateLayout(){
            startActivity(SelectDateChildScheduleActivity.createIntent(this,CREATE_MODE));
        }

        @OnClick(R.id.rlResult)
        public void onClickResultLayout(){
            startActivity(SelectDateChildScheduleActivity.createIntent(this,RESULT_MODE));
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId())
            {
                case android.R.id.home:
                    finish();
                    break;
            }
            // Up finishes the activity, and the item still goes to super.
            return super.onOptionsItemSelected(item);
        }

}
