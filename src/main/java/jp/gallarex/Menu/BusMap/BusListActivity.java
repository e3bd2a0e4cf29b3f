/*
 * Shows the current school's buses as a grid, read once from the Firebase Realtime Database, and
 * opens the bus map for a tapped bus. onCreate binds views, sets up the toolbar, checks that a
 * school is registered, shows the loading state and starts a single-value read. The read's
 * callback fills busList, ends loading, and either attaches the adapter or shows the empty view.
 * onStop detaches the pending listener and onRestart reattaches it while the read is still
 * outstanding. The toolbar delete item is visible only while local bus settings exist, and it
 * removes those settings both remotely and locally.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.FireBaseAPI.BusLocalSettingModel;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;

public class BusListActivity extends BaseAppCompatActivity {

    private static final String TAG = "BusListActivity";

    /**
     * Callers get a plain explicit intent; this screen reads no extras.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BusListActivity.class);
    }


    /**
     * These path segments each end in a slash and are joined between the environment prefix and
     * the school id. The bus list sits at prefix + bus_list/ + school id, and a setting sits at
     * prefix + bus_setting/ + school id/bus id/user id.
     */
    private static final String FirebaseBusMapRefName = "bus_list/";
    private static final String FirebaseBusSettingRefName = "bus_setting/";

    /**
     * Kept as fields so onStop and onRestart can detach and reattach the same listener on the same
     * reference.
     */
    private DatabaseReference busMapRef;
    private ValueEventListener valueEventListener;
    /**
     * Set by either callback; while it is false the single read is still outstanding and onRestart
     * may reattach it.
     */
    private boolean busListLoaded = false;
    /**
     * Filled only by onDataChange and never cleared; a grid position from the click handler
     * indexes this list directly.
     */
    private ArrayList<DataSnapshot> busList = new ArrayList<>();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;

    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.root)
    RelativeLayout root;

    private BusListAdapter adapter;
    /**
     * Null until onCreateOptionsMenu runs, which is why onResume checks it first.
     */
    private MenuItem busSettingDeleteMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the fields' views up by id
        // in the content, and setUpToolbar needs the bound toolbar. The bus list is requested even
        // when checkUser schedules the screen to close.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_list);
        ButterKnife.bind(this);
        setUpToolbar();
        checkUser();
        startLoading();
        initializeBusList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the options menu may not exist yet; later resumes refresh the item
        // from the current local settings.
        if (busSettingDeleteMenu == null) return;
        setBusSettingMenuVisible();
    }

    private void setBusSettingMenuVisible(){
        // The delete item shows when at least one local bus setting exists: two settings make it
        // visible and zero hide it. busSettingDeleteMenu must already be set.
        if (DeviceInfo.getLocalBusSetting().size() > 0) {
            busSettingDeleteMenu.setVisible(true);
        } else {
            busSettingDeleteMenu.setVisible(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching here keeps a read still in flight from reaching a stopped activity; removing
        // it after the read has fired changes nothing.
        if (busMapRef != null && valueEventListener != null) {
            busMapRef.removeEventListener(valueEventListener);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reattaches a read that was detached in onStop before it completed.
        if (!busListLoaded && busMapRef != null && valueEventListener != null) {
            // busListLoaded keeps a finished read from running again, which would append every bus
            // a second time since busList is never cleared.
            busMapRef.addListenerForSingleValueEvent(valueEventListener);
        }
    }

    /**
     * 未登録ユーザーは3秒後に閉じる
     */
    private void checkUser() {
        // The Handler is created on the main thread that runs onCreate, so after 3000 ms the
        // dismissal and finish run there; meanwhile the list load started in onCreate still
        // proceeds.
        if (DeviceInfo.getSchoolName().isEmpty()) {
            SweetAlertDialog alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
            alertDialog.setTitleText(getString(R.string.no_school));
            alertDialog.setContentText(getString(R.string.no_school_detail));
            alertDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    alertDialog.dismissWithAnimation();
                    finish();
                }
            }, 3000);
        }
    }

    private void setUpToolbar() {
        // getSupportActionBar returns the toolbar-backed bar only after setSupportActionBar, so
        // this call comes first.
        setSupportActionBar(toolbar);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    //バス一覧表示
    private void setGridViewAdapter() {
        // Only reached when busList has at least one entry; the adapter's items are set from
        // busList after the listeners are attached.
        adapter = new BusListAdapter(getBaseContext());
        gridView.setOnScrollListener(new GridViewOnScrollListener());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The tapped position indexes busList, whose entries are the school node's
                    // children. The child's key is passed as busId, and isShareGPS is passed as
                    // false.
                    DataSnapshot busListModel = busList.get(position);
                    Intent intent = BusMapActivity.createIntent(BusListActivity.this);
                    intent.putExtra("busId", busListModel.getKey());
                    intent.putExtra("isShareGPS", false);
                    startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
        adapter.setItems(busList);
    }

    private class GridViewOnScrollListener implements AbsListView.OnScrollListener {

        @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            firstVisibleItem = view.getFirstVisiblePosition();
            int lastVisibleItem = view.getLastVisiblePosition();
        }
    }


    //スクールのバス一覧を取得
    private void initializeBusList() {
        //firebasereferenceを取得
        busMapRef = FirebaseDatabase.getInstance().getReference(DeviceInfo.getFirebaseEnvUrl() + FirebaseBusMapRefName + DeviceInfo.getSchoolId());
        // The listener is stored so the lifecycle methods can detach and reattach it;
        // addListenerForSingleValueEvent delivers at most one callback per attachment.
        valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                busListLoaded = true;
                // Collect the buses and update the UI
                for (DataSnapshot ds : dataSnapshot.getChildren()) {
                    busList.add(ds);
                }
                stopLoading();
                // A school node that is absent or has no children ends up here: the empty view is
                // shown and no adapter is attached.
                if (busList.size() > 0) {
                    rl_empty.setVisibility(View.GONE);
                    setGridViewAdapter();
                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // Getting the bus list failed, log a message
                busListLoaded = true;
                // busListLoaded is set on failure too, so a stopped and restarted screen does not
                // retry; the grid stays without an adapter.
                stopLoading();
                Log.e(TAG, "getBusList:onCancelled", databaseError.toException());
            }
        };

        busMapRef.addListenerForSingleValueEvent(valueEventListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bus_setting_delete, menu);
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.action_delete);
        busSettingDeleteMenu = menuItem;
        // Returning false leaves the click unconsumed, so it also reaches onOptionsItemSelected,
        // which handles only the home item.
        busSettingDeleteMenu.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Nothing is deleted until the user confirms with OK; Cancel only closes the
                // dialog.
                new AlertDialog.Builder(BusListActivity.this).setTitle(R.string.bus_setting_delete_title).setMessage(R.string.bus_setting_delete_detail)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                removeBusSettings();
                            }
                        }).setNegativeButton("Cancel",null).create().show();
                return false;
            }
        });
        // Sets the item's initial visibility from the local settings; returning true lets the menu
        // be displayed.
        setBusSettingMenuVisible();
        return true;
    }

    private void removeBusSettings() {
        // For each local setting, the user's node under that bus in the school's bus_setting tree
        // is removed, then the local copy. removeValue is not awaited, so the local removal
        // happens whatever the remote outcome.
        for (BusLocalSettingModel model : DeviceInfo.getLocalBusSetting()) {
            FirebaseDatabase.getInstance().getReference(DeviceInfo.getFirebaseEnvUrl() + FirebaseBusSettingRefName + DeviceInfo.getSchoolId() + "/" + model.busId + "/" + DeviceInfo.getUserId()).removeValue();
            DeviceInfo.removeLocalBusSetting(model.busId);
        }
        // Hidden without rechecking, since each local setting was removed in the loop.
        busSettingDeleteMenu.setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow closes the screen, and the call still falls through to the superclass.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
