/*
 * Edits an existing danger report that arrives as a HashMap in the launching intent. onCreate
 * binds the views, sets up the toolbar and fills the place, detail, level and image from the map.
 * The three level buttons mark one choice by alpha and store it in dangerLevel. Submit sends the
 * edited text, the chosen level and the map's original image path through
 * Client.API.postDangerList. On success it shows a dialog and after 2.5 s posts
 * BusEventReloadData, opens DangerListActivity and finishes; on failure it shows a warning and
 * only stops the loading state.
 */
package jp.gallarex.DirectorActivity.DangerList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.BusEvent.BusEventReloadData;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditDangerListActivity extends BaseAppCompatActivity {

    @BindView(R.id.root)            RelativeLayout root;
    @BindView(R.id.toolbar)         Toolbar         toolbar;
    @BindView(R.id.button1)         Button          button1;
    @BindView(R.id.button2)         Button          button2;
    @BindView(R.id.button3)         Button          button3;
    @BindView(R.id.btnSubmit)       Button          btnSubmit;

    @BindView(R.id.textPlace)       MaterialEditText textPlace;
    @BindView(R.id.textDesc)        MaterialEditText textDesc;

    @BindView(R.id.imageView)       ImageView       imageView;

    public static final String HASHMAP_ID = "HASHMAP_ID";
    /**
     * Read with the keys dangerPlace, dangerPlaceDetail, dangerLevel and dangerImage; it stays
     * null when the intent has no extras.
     */
    private HashMap<String,Object> hashMap;

    /**
     * Starts from the map's level and is then changed by the button handlers; btnSubmit sends this
     * value.
     */
    private int dangerLevel;
// ---------------------------------------------------------------------------------------------------------------------------
// Base method  ---- start ----
// ---------------------------------------------------------------------------------------------------------------------------

    public static void startActivity(Context context,HashMap<String,Object> hashMap) {
        // A HashMap is Serializable, so it travels as a serializable extra and is read back with
        // getSerializableExtra under the same key.
        Intent i = new Intent(context, EditDangerListActivity.class);
        i.putExtra(HASHMAP_ID, hashMap);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_danger);
        ButterKnife.bind(this);
        setUpToolbar();

        // Without extras, setData is skipped, so the fields stay empty and hashMap stays null for
        // btnSubmit.
        if (getIntent().getExtras() != null) {
            hashMap = (HashMap<String,Object>) getIntent().getSerializableExtra(HASHMAP_ID);
            Log.d("LOG","hashMap "+ hashMap);
            setData();
        }
    }

    private void setUpToolbar(){

        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }

    private void setData(){
        // Adding "" turns each value into text; a missing key shows as the text "null".
        textPlace.setText(hashMap.get("dangerPlace")+"");
        textDesc.setText(hashMap.get("dangerPlaceDetail")+"");

        // All three buttons are dimmed first, and the switch below raises only the one for the
        // current level.
        button1.setAlpha(0.1f);
        button2.setAlpha(0.1f);
        button3.setAlpha(0.1f);

        // Unboxing needs an Integer under dangerLevel: a missing key throws NullPointerException
        // and any other type throws ClassCastException.
        dangerLevel = (int) hashMap.get("dangerLevel");

        switch (dangerLevel){  //1: 注意, 2: 危険, 3: 大変危険
            case 1:
                button1.setAlpha(1f);
                break;
            case 2:
                button2.setAlpha(1f);
                break;
            case 3:
                button3.setAlpha(1f);
                break;
        }

        // Unlike the list rows, no placeholder is set, so the view stays empty until the image
        // loads.
        CustomPicasso.getImageLoader(this)
                .load(DeviceInfo.getSeverDomainImage()+hashMap.get("dangerImage"))
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(imageView);

    }

    /**
     * Each level handler dims all three buttons, then raises its own, so only one looks selected
     * after any sequence of taps.
     */
    @OnClick(R.id.button1) public void button1(){
        button1.setAlpha(0.1f);
        button2.setAlpha(0.1f);
        button3.setAlpha(0.1f);
        button1.setAlpha(1f);
        dangerLevel = 1;
    }
    @OnClick(R.id.button2) public void button2(){
        button1.setAlpha(0.1f);
        button2.setAlpha(0.1f);
        button3.setAlpha(0.1f);
        button2.setAlpha(1f);
        dangerLevel = 2;
    }
    @OnClick(R.id.button3) public void button3(){
        button1.setAlpha(0.1f);
        button2.setAlpha(0.1f);
        button3.setAlpha(0.1f);
        button3.setAlpha(1f);
        dangerLevel = 3;
    }

    @OnClick(R.id.btnSubmit) public void btnSubmit(){
        // If DeviceInfo.checkIsDummy returns true, nothing is sent and no loading state starts.
        if (DeviceInfo.checkIsDummy(this)) return;

        startLoading();

        // The image is not edited here: the path from the map is sent back as text.
        Call<ResponseBody> call = Client.API.postDangerList(textPlace.getText().toString(),textDesc.getText().toString(),
                dangerLevel,hashMap.get("dangerImage")+"");
        // enqueue runs the request off the main thread; Retrofit delivers these callbacks on the
        // Android main thread.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                stopLoading();
                // isSuccessful is true only for HTTP 2xx; any other status is handled as a failed
                // upload.
                if (response.isSuccessful()) {
                    postCompleted();
                } else {
                    Log.d("LOG","call "+call);
                    Log.d("LOG","response "+response);
                    postFaild();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // stopLoading is not called here; postFaild calls it when its dialog closes.
                postFaild();
            }
        });
    }

    /**
     * The success dialog stays up for 2500 ms before the reload event is posted and the screen
     * moves to the list.
     */
    private void postCompleted() {

        //クエリ完了画面
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setTitleText(getString(R.string.upload_complete));
        pDialog.show();

        // The Handler uses the main looper, because this method is only called from the Retrofit
        // callback on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
                // The event is posted before the list activity starts, so screens listening for
                // BusEventReloadData can reload.
                EventBus.getDefault().post(new BusEventReloadData(true));
                startActivity(new Intent(EditDangerListActivity.this, DangerListActivity.class));
                finish();
            }
        }, 2500);
    }

    /**
     * After 2500 ms the warning closes and loading stops, leaving the form filled so the user can
     * submit again.
     */
    private void postFaild() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        pDialog.setTitleText(getString(R.string.upload_error));
        pDialog.show();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pDialog.dismissWithAnimation();
                stopLoading();
            }
        }, 2500);
    }
}
