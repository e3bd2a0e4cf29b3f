/*
 * Lets the user mark poop or pee entries against the hours 0 to 23 of one day and returns the
 * collected entries to the caller. startActivity packs a title, an optional target date in
 * milliseconds and an optional existing map as JSON into the intent, and onCreate reads them back
 * and redraws any stored entries. Tapping an hour button opens a popup menu, plus a second
 * category menu for poop, which shows a round icon over that hour and records the choice in
 * poopPeeMap. Tapping an icon asks for confirmation, then hides it and removes its key. btnNext
 * passes the map to DeviceInfo.setPoopPee and returns it as the result.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import at.markushi.ui.CircleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.ViewRelease;

/**
 * 時計のアクテビティのより、
 * 排便と排尿の情報を入力
 */

public class CreateClockActivity extends BaseAppCompatActivity {

    /**
     * Intent keys: INPUT_HASH carries the existing map as JSON, TITLE and TARGET_DATE configure
     * the toolbar and day, and EXTRA_STRING_POOP_PEE_MAP is the result extra read by the caller.
     */
    public static final String INPUT_HASH = "inputHash";
    public static final String TITLE = "title";
    public static final String TARGET_DATE = "target_date";
    public static final String EXTRA_STRING_POOP_PEE_MAP = "poopPeeMap";

    /**
     * Each buttonN is paired with circlebuttonN, where N is the hour. setIconPosition,
     * setBtnFromCache and deleteSaveData find the icon by building the id name "circlebutton" + N
     * at runtime, so the layout ids must keep exactly this numbering.
     */
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.button0)
    Button button0;
    @BindView(R.id.circlebutton0)
    CircleButton circlebutton0;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.circlebutton1)
    CircleButton circlebutton1;
    @BindView(R.id.button2)
    Button button2;
    @BindView(R.id.circlebutton2)
    CircleButton circlebutton2;
    @BindView(R.id.button3)
    Button button3;
    @BindView(R.id.circlebutton3)
    CircleButton circlebutton3;
    @BindView(R.id.button4)
    Button button4;
    @BindView(R.id.circlebutton4)
    CircleButton circlebutton4;
    @BindView(R.id.button5)
    Button button5;
    @BindView(R.id.circlebutton5)
    CircleButton circlebutton5;
    @BindView(R.id.button6)
    Button button6;
    @BindView(R.id.circlebutton6)
    CircleButton circlebutton6;
    @BindView(R.id.button7)
    Button button7;
    @BindView(R.id.circlebutton7)
    CircleButton circlebutton7;
    @BindView(R.id.button8)
    Button button8;
    @BindView(R.id.circlebutton8)
    CircleButton circlebutton8;
    @BindView(R.id.button9)
    Button button9;
    @BindView(R.id.circlebutton9)
    CircleButton circlebutton9;
    @BindView(R.id.button10)
    Button button10;
    @BindView(R.id.circlebutton10)
    CircleButton circlebutton10;
    @BindView(R.id.button11)
    Button button11;
    @BindView(R.id.circlebutton11)
    CircleButton circlebutton11;
    @BindView(R.id.button12)
    Button button12;
    @BindView(R.id.circlebutton12)
    CircleButton circlebutton12;
    @BindView(R.id.button13)
    Button button13;
    @BindView(R.id.circlebutton13)
    CircleButton circlebutton13;
    @BindView(R.id.button14)
    Button button14;
    @BindView(R.id.circlebutton14)
    CircleButton circlebutton14;
    @BindView(R.id.button15)
    Button button15;
    @BindView(R.id.circlebutton15)
    CircleButton circlebutton15;
    @BindView(R.id.button16)
    Button button16;
    @BindView(R.id.circlebutton16)
    CircleButton circlebutton16;
    @BindView(R.id.button17)
    Button button17;
    @BindView(R.id.circlebutton17)
    CircleButton circlebutton17;
    @BindView(R.id.button18)
    Button button18;
    @BindView(R.id.circlebutton18)
    CircleButton circlebutton18;
    @BindView(R.id.button19)
    Button button19;
    @BindView(R.id.circlebutton19)
    CircleButton circlebutton19;
    @BindView(R.id.button20)
    Button button20;
    @BindView(R.id.circlebutton20)
    CircleButton circlebutton20;
    @BindView(R.id.button21)
    Button button21;
    @BindView(R.id.circlebutton21)
    CircleButton circlebutton21;
    @BindView(R.id.button22)
    Button button22;
    @BindView(R.id.circlebutton22)
    CircleButton circlebutton22;
    @BindView(R.id.button23)
    Button button23;
    @BindView(R.id.circlebutton23)
    CircleButton circlebutton23;

    /**
     * Keys are the epoch milliseconds of an hour's start, written as a decimal string, and values
     * are "pee" or the title of a poop category item. saveData and deleteSaveData change it,
     * btnNext returns it, and onCreate replaces it with a non-empty incoming map.
     */
    HashMap<String,String> poopPeeMap = new HashMap<>();
    /**
     * Set in onCreate from a primitive long extra, so it is non-null once onCreate has run.
     */
    private Long targetDate;

    /**
     * A null targetDate leaves the extra out, so onCreate falls back to the current time. A null
     * map leaves INPUT_HASH out, and the screen starts empty. The result comes back to the
     * caller's onActivityResult under requestCode.
     */
    public static void startActivity(Activity activity, String title,Long targetDate, HashMap<String, String> poopPeeMap, int requestCode) {
        Intent intent = new Intent(activity, CreateClockActivity.class);

        if(targetDate != null)  {
            intent.putExtra(CreateClockActivity.TARGET_DATE, targetDate);
        }

        intent.putExtra(CreateClockActivity.TITLE, title);
        if(poopPeeMap != null){
            String hashString = GsonUtil.toJson(poopPeeMap);
            intent.putExtra(CreateClockActivity.INPUT_HASH, hashString);
        }

        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_clock);
        ButterKnife.bind(this);

        // With no TARGET_DATE extra, the current time in milliseconds selects today.
        targetDate = getIntent().getLongExtra(TARGET_DATE,DeviceInfo.getCurrentMilliSecond());
        setUpToolbar(getIntent().getStringExtra(TITLE));

        String jsonString = getIntent().getStringExtra(INPUT_HASH);
        // This starts empty so that a missing INPUT_HASH gives size 0 below and the existing state
        // is left unchanged.
        HashMap hashFromCache = new HashMap();

        if(jsonString != null){
            hashFromCache = GsonUtil.fromJson(jsonString, HashMap.class);
        }

        // Only a non-empty incoming map is drawn and adopted. An empty one leaves the fresh field
        // in place.
        if(hashFromCache.size() > 0){
            setBtnFromCache(hashFromCache);
            poopPeeMap = hashFromCache;
        }
    }

    private void setUpToolbar(String title) {
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The formatted date is appended after a space, so a title "Diary" becomes "Diary "
        // followed by the date text.
        if(targetDate != null) {
            title = title + " " + DeviceInfo.convertLongtoStringDate(targetDate);
        }
        getSupportActionBar().setTitle(title);
    }

    // 入力済みのマップデータをボタンに反映
    private void setBtnFromCache(HashMap<String,String> loadedHash) {
        // Each key is parsed as epoch milliseconds and reduced to its hour, so a key for 14:00
        // yields 14 and selects circlebutton14. A non-numeric key or a missing view throws, is
        // logged for that entry only, and the remaining entries are still drawn.
        for(Map.Entry<String, String> entry : loadedHash.entrySet()){
            try {
                // キーの時刻から時間を取得
                String key = entry.getKey();
                Long time = Long.parseLong(key);
                String hours = DeviceInfo.convertLongHours(time);
                int hour = Integer.parseInt(hours);

                String btnId = "circlebutton" + hour;
                String packageName = getPackageName();
                final CircleButton btn = (CircleButton) findViewById(getResources().getIdentifier(btnId, "id", packageName));
                btn.setVisibility(View.VISIBLE);
                btn.setColor(Color.WHITE);
                // The tag stores the hour so that the delete dialog can pass it to deleteSaveData.
                btn.setTag(hour);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog alertDialog = new AlertDialog.Builder(CreateClockActivity.this).create();
                        alertDialog.setTitle(getString(R.string.delete));
                        alertDialog.setMessage(getString(R.string.prompt_delete_article));
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(android.R.string.ok),
                                (dialog, which) -> {
                                    dialog.dismiss();
                                    deleteSaveData(btn.getTag());
                                });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                                (dialog, which) -> dialog.dismiss());
                        alertDialog.show();
                    }
                });

                String imageName = "poop";

                // Only the exact value "pee" uses the pee image. Every other value, including each
                // poop category title, shows the poop image.
                if(entry.getValue().equals("pee")){
                    imageName = "pee";
                }

                // The drawable is resolved by name through getImageId and drawn into the icon at
                // 20dp square.
                CustomPicasso.getImageLoader(this)
                        .load(getImageId(this, imageName))
                        .resize(DeviceInfo.convertDpToPixel(20), DeviceInfo.convertDpToPixel(20))
                        .centerCrop()
                        .into(btn);

            } catch (Exception e) {
                Log.d("LOG","setBtnFromCache " +e);
            }
        }

    }

    /**
     * Flashes the tapped hour button with a translucent white background, then opens the poo/pee
     * menu anchored to it. position is the hour that is passed on to the storage methods.
     */
    private void showPoopPeeMenu(final Button button, int position){
        button.setBackgroundColor(getResources().getColor(R.color.transparent_white));

        // The timer runs for 350 ms in total, and only onFinish does any work: it restores the
        // transparent background after the flash.
        new CountDownTimer(350,1000){
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                button.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }.start();

        // create the popup menu using the 'button' as the anchor
        final PopupMenu popupMenu = new PopupMenu(this, button);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_pooppee, popupMenu.getMenu());


        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The choice is made by comparing the item title with the poo string. Any other
                // item is recorded as "pee".
                if(item.getTitle().equals(getString(R.string.poo))){
                    showPoopMenu(button,position);
                }else{
                    setIconPosition("pee",button,position);
                }

                return true;
            }
        });

        popupMenu.show();
    }

    /**
     * Opens the poop category menu. The chosen item's title becomes the stored map value, so these
     * menu titles are what the caller receives.
     */
    private void showPoopMenu(final Button button, final int position){
        // create the popup menu using the 'button' as the anchor
        final PopupMenu popupMenu = new PopupMenu(this, button);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_poop_category, popupMenu.getMenu());

        // register the click listener
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                setIconPosition(item.getTitle().toString(),button,position);
                return true;
            }
        });

        // show the popup menu
        popupMenu.show();
    }

    /**
     * Shows the icon for the hour given by position, wires its delete dialog, loads the matching
     * image and then records the entry. Picking an hour again produces the same key, so the
     * earlier value is overwritten.
     */
    private void setIconPosition(String iconName, Button button, final int position) {

        String btnId = "circlebutton" + position;
        String packageName = getPackageName();
        final CircleButton btn = (CircleButton) findViewById(getResources().getIdentifier(btnId, "id", packageName));

        btn.setVisibility(View.VISIBLE);
        btn.setColor(Color.WHITE);
        // The tag carries the hour, which deleteSaveData casts back to int.
        btn.setTag(position);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog alertDialog = new AlertDialog.Builder(CreateClockActivity.this).create();
                alertDialog.setTitle(getString(R.string.delete));
                alertDialog.setMessage(getString(R.string.prompt_delete_article));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,getString(android.R.string.ok),
                        (dialog, which) -> {
                            dialog.dismiss();
                            deleteSaveData(btn.getTag());
                        });
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE,getString(android.R.string.cancel),
                        (dialog, which) -> dialog.dismiss());
                alertDialog.show();

            }
        });

        String imageName = "poop";

        if(iconName.equals("pee")){
            imageName = "pee";
        }

        CustomPicasso.getImageLoader(this)
                .load(getImageId(this, imageName))
                .resize(DeviceInfo.convertDpToPixel(20), DeviceInfo.convertDpToPixel(20))
                .centerCrop()
                .into(btn);

        // Saving runs after the icon is shown, so the map and the visible icons stay in step.
        saveData(iconName, position);
    }


    /**
     * The tag must be the Integer hour set by setIconPosition or setBtnFromCache, otherwise the
     * cast fails. The key is rebuilt with getDateWithTarget, so a loaded entry is removed only if
     * its key was exactly that hour's start on targetDate's day.
     */
    private void deleteSaveData(Object tag) {
        int position = (int)tag;
        button0.setBackgroundColor(getResources().getColor(R.color.transparent));
        // out side button visible will be false
        String btnId = "circlebutton" + position;
        String packageName = getPackageName();
        CircleButton btn = (CircleButton) findViewById(getResources().getIdentifier(btnId, "id", packageName));
        btn.setVisibility(View.INVISIBLE);

        // Hiding the icon is done before the map entry is removed. A missing key makes remove a
        // no-op.
        String key;
        key = getDateWithTarget(position).getTime() + "";
        poopPeeMap.remove(key);
        Log.d("LOG","position " + position + "  -- poopPeeMap HASHMAP " + poopPeeMap);
    }

    /**
     * For example, position 9 with a target day stores the milliseconds of 09:00:00.000 local time
     * on that day, written as a string, mapped to iconName.
     */
    private void saveData(String iconName, int position){
        String key;
        key = getDateWithTarget(position).getTime() + "";
        poopPeeMap.put(key,iconName);
    }

    /**
     * Starts from the current time, copies the year, month and day from targetDate when it is
     * present, and then sets the hour to position with zero minutes, seconds and milliseconds. The
     * result depends on the device's default time zone.
     */
    private Date getDateWithTarget(int position){
        Calendar calendar = Calendar.getInstance();

        if(targetDate != null){
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.setTime(new Date(targetDate));

            calendar.set(Calendar.YEAR, defaultCalendar.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH, defaultCalendar.get(Calendar.MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, defaultCalendar.get(Calendar.DAY_OF_MONTH));
        }

        calendar.set(Calendar.HOUR_OF_DAY, position);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Date selected = calendar.getTime();

        return selected;
    }

    /**
     * Resolves "drawable/" + imageName within the app package. Resources.getIdentifier returns 0
     * when no such drawable exists.
     */
    public static int getImageId(Context context, String imageName) {
        return context.getResources().getIdentifier("drawable/" + imageName, null, context.getPackageName());
    }

    /**
     * The map is stored through DeviceInfo and also returned as a Serializable HashMap extra with
     * RESULT_OK before the activity finishes.
     */
    @OnClick(R.id.btnNext)
    public void btnNext() {
        DeviceInfo.setPoopPee(poopPeeMap);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_STRING_POOP_PEE_MAP, poopPeeMap);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Each handler passes its own button and its hour number, and the number must match the
     * circlebutton id suffix that setIconPosition looks up.
     */
    @OnClick(R.id.button0)
    public void button0() {
        showPoopPeeMenu(button0,0);

    }

    @OnClick(R.id.button1)
    public void button1() {
        showPoopPeeMenu(button1,1);
    }

    @OnClick(R.id.button2)
    public void button2() {
        showPoopPeeMenu(button2,2);

    }

    @OnClick(R.id.button3)
    public void button3() {
        showPoopPeeMenu(button3,3);

    }

    @OnClick(R.id.button4)
    public void button4() {
        showPoopPeeMenu(button4,4);

    }

    @OnClick(R.id.button5)
    public void button5() {
        showPoopPeeMenu(button5,5);

    }

    @OnClick(R.id.button6)
    public void button6() {
        showPoopPeeMenu(button6,6);
    }

    @OnClick(R.id.button7)
    public void button7() {
        showPoopPeeMenu(button7,7);
    }

    @OnClick(R.id.button8)
    public void button8() {
        showPoopPeeMenu(button8,8);
    }

    @OnClick(R.id.button9)
    public void button9() {
        showPoopPeeMenu(button9,9);
    }

    @OnClick(R.id.button10)
    public void button10() {
        showPoopPeeMenu(button10,10);

    }

    @OnClick(R.id.button11)
    public void button11() {
        showPoopPeeMenu(button11,11);
    }

    @OnClick(R.id.button12)
    public void button12() {
        showPoopPeeMenu(button12,12);

    }

    @OnClick(R.id.button13)
    public void button13() {
        showPoopPeeMenu(button13,13);

    }

    @OnClick(R.id.button14)
    public void button14() {
        showPoopPeeMenu(button14,14);

    }

    @OnClick(R.id.button15)
    public void button15() {
        showPoopPeeMenu(button15,15);

    }

    @OnClick(R.id.button16)
    public void button16() {
        showPoopPeeMenu(button16,16);

    }

    @OnClick(R.id.button17)
    public void button17() {
        showPoopPeeMenu(button17,17);

    }

    @OnClick(R.id.button18)
    public void button18() {
        showPoopPeeMenu(button18,18);

    }

    @OnClick(R.id.button19)
    public void button19() {
        showPoopPeeMenu(button19,19);

    }

    @OnClick(R.id.button20)
    public void button20() {
        showPoopPeeMenu(button20,20);

    }

    @OnClick(R.id.button21)
    public void button21() {
        showPoopPeeMenu(button21,21);

    }

    @OnClick(R.id.button22)
    public void button22() {
        showPoopPeeMenu(button22,22);

    }

    @OnClick(R.id.button23)
    public void button23() {
        showPoopPeeMenu(button23,23);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Going back through the home arrow finishes without calling setResult, so the caller
        // receives RESULT_CANCELED and nothing is written through DeviceInfo.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables loaded into the view tree under root are released once the activity is
        // destroyed.
        ViewRelease.unbindDrawables(root);
        System.gc();
    }

}
