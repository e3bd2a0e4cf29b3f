/*
 * Shows a paged list of GaccomTitleModel items for one prefecture code and city code pair, fetched
 * through ClientForGaccom. When the view is created it reads a stored area and locality from
 * DeviceInfo. It turns the area into a prefecture code by its 1-based position in
 * R.array.prefecture_array, and the locality into a city code through a PrefectureCode table
 * chosen by reflection. If both codes resolve it loads the first page; otherwise it flags that the
 * address dialog must be shown once the page is visible. That dialog leads either to geocoding the
 * device position, after the permission dispatcher, or to picking a prefecture and then a city
 * from lists, and both paths save the names and reload. parseData, reloadData and the scroll
 * listener share the paging state pageIndex, haveNextPage and isLoading.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mikepenz.iconics.view.IconicsImageView;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.gallarex.API.ClientForGaccom;
import jp.gallarex.API.GaccomModel.GaccomTitleModel;
import jp.gallarex.Base.BaseFragment;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventGaccomDetailActivity;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GPSTracker.GPSTracker;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GaccomSaveListFragment extends BaseFragment {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.informationListView)
    ListView listView;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.btnAddNew)
    CircleButton btnAddNew;
    @BindView(R.id.iconImage)
    IconicsImageView iconImage;
    @BindView(R.id.textView)
    TextView textView;
    Method method;

    private GaccomNotifyAdapter adapter;

    /**
     * 1-based page number sent to the API. The scroll listener increments it before a request, and
     * a failed request, or a non-200 one past page 1, steps it back so it again names the last
     * page that loaded.
     */
    private int pageIndex = 1;
    /**
     * True after a non-empty page, false after an empty page, a failure's reset or a reload; the
     * scroll listener asks for more only while it is true.
     */
    private boolean haveNextPage = false;
    /**
     * Locality and prefecture names as plain text. They are the keys looked up in the tables, and
     * saveLocation stores them as the user's address.
     */
    private String getLocality = "";
    private String getArea = "";
    /**
     * Both codes stay 0 until resolved; every path that loads or saves checks that both are above
     * 0 first.
     */
    private int city_cd;
    private int pref_cd;
    /**
     * Set by parseData and cleared in both callbacks, so the scroll listener cannot start a second
     * request while one is pending.
     */
    private boolean isLoading = false;

    /**
     * Set by checkAddress when no usable stored address exists and read when the page becomes
     * visible; only the confirm button of the address dialog clears it.
     */
    private boolean needsAddressDialog = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_blog_notify, container, false);
        // Binding has to come first, because every step below uses the bound view fields.
        ButterKnife.bind(this, v);
        setSwipeRefresh();
        setEmptyView(false);

        listView.setDivider(null);
        listView.setDividerHeight(0);

        // The adapter is attached before checkAddress, since checkAddress may call parseData,
        // whose callback adds items to the adapter.
        setListViewAdapter();

        btnAddNew.setVisibility(View.VISIBLE);
        checkAddress();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The flagged dialog appears only while the page is visible. Cancelling it for the manual
        // lists leaves the flag set, so it can show again the next time the page becomes visible.
        if (isVisibleToUser && needsAddressDialog) {
            showAddressDialog();
        }
    }

    public static GaccomSaveListFragment newInstance() {
        return new GaccomSaveListFragment();
    }

    @OnClick(R.id.btnAddNew)
    public void btnAddNew() {
        showAddressDialog();
    }

    /**
     * Resolves the stored names into pref_cd and city_cd and loads data if both are found. An
     * empty stored map, or any exception other than the three reflection ones, sets
     * needsAddressDialog instead.
     */
    private void checkAddress() {
        try {
            HashMap<String, String> gAdd = DeviceInfo.getGaccomAdd();
            if (gAdd.size() > 0) {
                // A missing key makes get return null, and the NullPointerException from toString
                // lands in the outer catch, which sets the dialog flag.
                getArea = gAdd.get("getArea").toString();
                getLocality = gAdd.get("getLocality").toString();

                Log.d("LOG", "getLocality --- " + getLocality);
                Log.d("LOG", "getArea --- " + getArea);

                try {
                    List<String> addressList = Arrays.asList(getResources().getStringArray(R.array.prefecture_array));
                    if (addressList.contains(getArea)) {
                        // Position plus one: an area at index 12 of the array gives pref_cd 13,
                        // which selects the table method prefectureArea13.
                        pref_cd = addressList.indexOf(getArea) + 1;

                        // The static no-argument method is looked up by name and invoked with a
                        // null receiver; when no such method exists, the NoSuchMethodException is
                        // only printed.
                        Method method = PrefectureCode.class.getMethod("prefectureArea" + pref_cd);
                        Map<String, String> areaList = (Map<String, String>) method.invoke(null);
                        if (areaList.containsKey(getLocality)) {
                            // Table values are numeric strings. A non-numeric one throws
                            // NumberFormatException, which reaches the outer catch and sets the
                            // dialog flag.
                            city_cd = Integer.parseInt(areaList.get(getLocality).toString());
                        }

                        // When the locality is not in the table, city_cd keeps its earlier value,
                        // 0 on first run, so the dialog is requested instead of a load.
                        if (pref_cd > 0 && city_cd > 0) {
                            parseData();
                            needsAddressDialog = false;
                        } else {
                            needsAddressDialog = true;
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
            } else {
                needsAddressDialog = true;
            }
        } catch (Exception e) {
            needsAddressDialog = true;
        }
    }

    /**
     * Confirm clears the flag and goes through the permission dispatcher to geocoding; cancel
     * opens the manual prefecture list and leaves the flag as it is.
     */
    private void showAddressDialog() {
        new SweetAlertDialog(getContext(), SweetAlertDialog.CONFIRM_TYPE)
                .setTitleText(getString(R.string.new_gaccom_address))
                .setContentText(getString(R.string.new_gaccom_desc))
                .setConfirmText(getString(R.string.select_auto))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        needsAddressDialog = false;
                        sweetAlertDialog.dismissWithAnimation();
                        GaccomSaveListFragmentPermissionsDispatcher.getCurrentPositionWithPermissionCheck(GaccomSaveListFragment.this);
                    }
                })
                .setCancelText(getString(R.string.search_manual))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        showAreaList();
                    }
                })
                .show();
    }

    /**
     * Called by the permission dispatcher once permission is held or granted. loadCurrentPosition
     * ends with the stopLoading call that matches this startLoading.
     */
    public void getCurrentPosition() {
        startLoading();
        loadCurrentPosition();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher acts only on its own request code and ignores any other.
        GaccomSaveListFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Runs when permission was denied and no rationale may be shown, which means the system will
     * not ask again. It therefore opens this app's details screen in system settings so the user
     * can grant the permission there.
     */
    public void ifNeverAskAgain() {
        Toast.makeText(getContext(), R.string.area_permission_request_require, Toast.LENGTH_LONG).show();
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
    }

    /**
     * Prefecture picker. alwaysCallSingleChoiceCallback makes every tap invoke the callback, and
     * the callback dismisses the dialog, so one tap both picks and closes it.
     */
    private void showAreaList() {
        new MaterialDialog.Builder(getContext())
                .title(R.string.select_area)
                .items(R.array.prefecture_array)
                .alwaysCallSingleChoiceCallback()
                .itemsCallbackSingleChoice(
                        0,
                        new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                dialog.dismiss();

                                try {
                                    getArea = text.toString();
                                    // which is 0-based, so adding one gives the same code that
                                    // checkAddress derives from the same array.
                                    pref_cd = which + 1;
                                    showCityList(pref_cd);
                                } catch (Exception ignored) {
                                }

                                return true;
                            }
                        })
                .positiveText(android.R.string.ok)
                .show();
    }

    /**
     * City picker for the chosen prefecture. The table comes from the field pref_cd, which
     * showAreaList set to the same value just before calling this. The dialog lists the table's
     * keys, and the key picked is turned into city_cd through its value.
     */
    private void showCityList(int pref_cd) {
        try {
            Method method = PrefectureCode.class.getMethod("prefectureArea" + this.pref_cd);
            final Map<String, String> cityMap = (Map<String, String>) method.invoke(null);

            new MaterialDialog.Builder(getContext())
                    .title(R.string.select_city)
                    .items(cityMap.keySet())
                    .alwaysCallSingleChoiceCallback()
                    .itemsCallbackSingleChoice(
                            0,
                            new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    dialog.dismiss();

                                    if (cityMap.containsKey(text)) {
                                        getLocality = text.toString();
                                        // Parsed the same way as in checkAddress; a non-numeric
                                        // value here throws out of the callback, since nothing
                                        // catches it.
                                        city_cd = Integer.parseInt(cityMap.get(text).toString());
                                        if (GaccomSaveListFragment.this.pref_cd > 0 && city_cd > 0) {
                                            // Saving before the reload means the next
                                            // checkAddress, for example on the next onCreateView,
                                            // resolves the same pair without asking.
                                            saveLocation();
                                            reloadData();
                                        }
                                    }

                                    return true;
                                }
                            })
                    .positiveText(android.R.string.ok)
                    .show();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Geocodes the current fix into up to 5 addresses. Each address whose prefecture and locality
     * both match the tables overwrites the names and codes set by earlier ones, so the last
     * matching address wins.
     * Within one address the prefecture is read first, so the locality is looked up in that
     * prefecture's table.
     */
    private void loadCurrentPosition() {
        GPSTracker gt = new GPSTracker(getContext());
        // Without a usable location provider, only the settings alert appears and no address is
        // looked up.
        if (gt.canGetLocation()) {
            Geocoder geocoder = new Geocoder(getContext(), Locale.getDefault());
            List<Address> addresses;
            try {
                // Asks for at most 5 addresses. An IOException skips the loop and the dialog, but
                // GPS is still stopped and loading still ends.
                addresses = geocoder.getFromLocation(gt.getLatitude(), gt.getLongitude(), 5);
                new ArrayList<HashMap<String, Object>>();
                boolean found = false;
                for (int i = 0; addresses != null && i < addresses.size(); i++) {
                    HashMap<String, Object> geodata = new HashMap<String, Object>();
                    Address addr1 = addresses.get(i);
                    String address_lines = "Addresses from getAddressLine(): ";
                    for (int j = 0; j <= addr1.getMaxAddressLineIndex(); j++) {
                        address_lines += " index n: " + j + ": " + addr1.getAddressLine(j) + ", ";
                    }
                    if (addr1.getAdminArea() != null && addr1.getLocality() != null) {
                        String area = addr1.getAdminArea().toString();
                        String locality = addr1.getLocality().toString();
                        List<String> addressList = Arrays.asList(getResources().getStringArray(R.array.prefecture_array));
                        // indexOf gives -1 for an unknown prefecture name, so pref becomes 0 and
                        // the pref > 0 test below rejects it even if a table is found.
                        int pref = addressList.indexOf(area) + 1;

                        try {
                            Method method = PrefectureCode.class.getMethod("prefectureArea" + pref);
                            Map<String, String> areaMap = (Map<String, String>) method.invoke(null);

                            if (pref > 0 && areaMap.containsKey(locality)) {
                                city_cd = Integer.parseInt(areaMap.get(locality).toString());
                                pref_cd = pref;
                                getArea = area;
                                getLocality = locality;
                                found = true;

                                Log.d("LOG", "pref_cd --- " + pref_cd);
                                Log.d("LOG", "city_cd --- " + city_cd);
                            }
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Nothing is shown when no address matched. The user has to tap the add button
                // again.
                if (found && pref_cd > 0 && city_cd > 0) {
                    // OK saves and reloads. Cancel only closes the dialog, but the fields already
                    // hold the geocoded names and codes, which the next swipe refresh or page
                    // request will use.
                    new SweetAlertDialog(getContext(), SweetAlertDialog.CONFIRM_TYPE)
                            .setTitleText(getString(R.string.select_area))
                            .setContentText(getArea + ", " + getLocality)
                            .setConfirmText(getString(android.R.string.ok))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                    saveLocation();
                                    reloadData();
                                }
                            })
                            .setCancelText(getString(android.R.string.cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismissWithAnimation();
                                }
                            })
                            .show();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Location updates stop once the lookup is done, whether geocoding succeeded or
            // failed.
            gt.stopUsingGPS();
        } else {
            gt.showSettingsAlert();
        }

        stopLoading();
    }

    /**
     * Stores names rather than codes; checkAddress rebuilds the codes from these names on the next
     * onCreateView.
     */
    private void saveLocation() {
        DeviceInfo.setGaccomAdd(getLocality, getArea);
    }

    private void setSwipeRefresh() {
        mSwipeRefreshLayout.setColorScheme(R.color.BASE_PASTLEBLUE,
                R.color.BASE_PURPPLE,
                R.color.BASE_RED,
                R.color.BASE_BLUE);

        // Pull-to-refresh drops the loaded pages and starts again from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }
        });
    }

    /**
     * The adapter holds every page loaded so far. The scroll listener pages through it, and a tap
     * opens the detail screen for the tapped item.
     */
    private void setListViewAdapter() {
        adapter = new GaccomNotifyAdapter(getContext());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListViewOnScrollListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                GaccomTitleModel gaccomTitleModel = (GaccomTitleModel) adapter.getItem(position);
                startDetailsActivity(gaccomTitleModel);
            }
        });
    }

    /**
     * The detail activity starts at once, and the model is posted on the default EventBus 250 ms
     * later from a Handler on the calling thread. A plain post reaches only subscribers registered
     * at that moment, so the detail screen gets the model only if it has subscribed by then.
     */
    private void startDetailsActivity(final GaccomTitleModel gaccomTitleModel) {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BusEventGaccomDetailActivity(gaccomTitleModel));
            }
        }, 250);
        startActivity(GaccomSaveListDetailActivity.createIntent(getContext()));
    }

    /**
     * Shared by swipe refresh and by both location paths: it empties the list, drops the footer,
     * resets the paging state and then fetches page 1 with the current codes.
     */
    private void reloadData() {
        if (adapter != null) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }

        setFooterView(false);
        pageIndex = 1;
        haveNextPage = false;
        parseData();
    }

    /**
     * isLoading stays true until a response or failure arrives, which keeps the scroll listener
     * from firing duplicate requests. A response other than 200 changes nothing but the loading
     * flag and the page counter.
     */
    private void parseData() {
        isLoading = true;
        // The request carries whatever pref_cd, city_cd and pageIndex hold at this moment.
        retrofit2.Call<List<GaccomTitleModel>> call = ClientForGaccom.API.getAreaSaveList(pref_cd, city_cd, pageIndex);
        call.enqueue(new Callback<List<GaccomTitleModel>>() {
            @Override
            public void onResponse(retrofit2.Call<List<GaccomTitleModel>> call, final Response<List<GaccomTitleModel>> response) {
                // Any response ends the pull-to-refresh spinner, whatever its status code.
                mSwipeRefreshLayout.setRefreshing(false);

                if (response.code() == 200) {
                    final List<GaccomTitleModel> result = response.body();
                    if (result.size() != 0) {
                        adapter.addItems(response.body());
                        adapter.notifyDataSetChanged();
                        // Any non-empty page is taken to mean another may follow, so the footer
                        // spinner shows and haveNextPage turns true.
                        setFooterView(true);
                        haveNextPage = true;

                        setEmptyView(false);
                    } else {
                        // The empty view appears only when nothing is loaded at all. For example,
                        // an empty page 3 after two full pages removes the footer but keeps the
                        // list on screen.
                        if (adapter.getCount() == 0) {
                            setEmptyView(true);
                        }
                        setFooterView(false);
                        haveNextPage = false;
                    }
                } else if (pageIndex > 1) {
                    pageIndex--;
                }

                isLoading = false;
            }

            @Override
            public void onFailure(retrofit2.Call<List<GaccomTitleModel>> call, Throwable t) {
                // Besides rolling the page back, a failure also removes the footer and ends both
                // the loading indicator and the refresh spinner.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                stopLoading();
                mSwipeRefreshLayout.setRefreshing(false);
                setFooterView(false);

                isLoading = false;
            }
        });
    }

    /**
     * Shows either the message and icon or the list, never both.
     */
    private void setEmptyView(Boolean show) {
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
        iconImage.setVisibility(show ? View.VISIBLE : View.GONE);
        listView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Inflated once when first needed, then removed and re-added as pages load.
     */
    private View footerView = null;

    private void setFooterView(Boolean show) {
        if (show) {
            if (footerView == null) {
                footerView = LayoutInflater.from(requireContext()).inflate(R.layout.progress_bar, null);
            }
            // The count check keeps a second footer from being added when several non-empty pages
            // arrive one after another.
            if (listView.getFooterViewsCount() == 0) {
                listView.addFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * onScroll fires on every scroll step, so isLoading and haveNextPage are what keep a burst of
     * events from becoming a burst of requests.
     */
    private class ListViewOnScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int lastItem = view.getLastVisiblePosition();

            if (adapter.getCount() != 0) {
                // With 20 items loaded, a last visible position of 17 or more meets 17 >= 20 - 3
                // and requests the next page.
                if (lastItem >= adapter.getCount() - 3 && !isLoading && haveNextPage == true) {
                    pageIndex++;
                    parseData();
                }
            }
        }
    }
}
