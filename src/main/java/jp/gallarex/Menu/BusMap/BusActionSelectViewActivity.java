/*
 * Shows two choices: sharing this device's location as a bus, or viewing the bus list. On creation
 * it sets up the toolbar and then asks the server for child groups. The reply sets hasGroups, and
 * that flag decides where the first choice leads. rl1 opens either the group selection list or the
 * bus map directly; both get the device user's id as busId and GPS sharing switched on. rl2 opens
 * the bus list with no extras.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.API.Model.ChildGroupList;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;

import retrofit2.Call;
import retrofit2.Response;

public class BusActionSelectViewActivity extends BaseAppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * Starts false in the constructor and is changed only by the response in checkChildGroup, so
     * until that reply arrives rl1 takes the no-groups path straight to the map.
     */
    private Boolean hasGroups;

    /**
     * Carries no extras; callers such as rl1 in other screens add what the target reads.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BusActionSelectViewActivity.class);
    }

    public BusActionSelectViewActivity(){
        hasGroups = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_select);
        ButterKnife.bind(this);


        setUpToolbar();

        checkChildGroup();

    }

    private void setUpToolbar() {
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_GREEN));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    // Onclick: rl1 -> グループがあればBusGroup List、なければBusMapへ
    @OnClick(R.id.rl1)
    public void rl1(){
        // Both branches put the same busId and isShareGPS extras, so the next screen gets
        // identical input whichever path is chosen.
        if( hasGroups ) {
            Intent intent = BusGroupSelectListActivity.createIntent(this);
            intent.putExtra("busId", DeviceInfo.getUserId());
            intent.putExtra("isShareGPS", true);
            startActivity(intent);
        }else{
            Intent intent = BusMapActivity.createIntent(this);
            intent.putExtra("busId", DeviceInfo.getUserId());
            intent.putExtra("isShareGPS", true);
            startActivity(intent);
        }
    }

    // Onclick: rl2 -> Go to BusList
    @OnClick(R.id.rl2)
    public void rl2(){
        Intent intent = BusListActivity.createIntent(this);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // android.R.id.home is the up arrow enabled in setUpToolbar; finishing returns to the
        // previous screen, and the item is still passed to the superclass afterwards.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the loading indicator and fetches the group list asynchronously. Both callbacks call
     * stopLoading so the indicator does not stay up. A null body leaves hasGroups unchanged, a
     * list with one or more groups sets it true, and a null or empty list sets it false; for
     * example two groups make rl1 open BusGroupSelectListActivity.
     */
    private void checkChildGroup(){
        startLoading();
        Client.API.getChildGroupListV2("").enqueue(new CustomCallback<ChildGroupList>() {
            @Override
            public void onResponse(Call<ChildGroupList> call, Response<ChildGroupList> response) {
                super.onResponse(call, response);
                stopLoading();

                ChildGroupList sv = response.body();
                if (sv == null) {
                    return;
                }
                ArrayList<ChildGroup> groupList = sv.list;
                if( groupList != null && groupList.size()!=0) {
                    hasGroups = true;
                }else{
                    hasGroups = false;
                }
            }

            @Override
            public void onFailure(Call<ChildGroupList> call, Throwable t) {
                super.onFailure(call, t);
                stopLoading();
            }
        });
    }
}
