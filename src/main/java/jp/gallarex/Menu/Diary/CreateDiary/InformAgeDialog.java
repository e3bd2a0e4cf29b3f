/*
 * Shows a modal dialog that asks the user to confirm a birth date, and displays that date with the
 * age derived from it. On OK it either just marks the check done or stores the age and sends the
 * date to the server. show() fills the dialog from a start date, and tapping the birth layout
 * opens a date picker whose result updates selectDate and both labels. The positive button decides
 * on selectDate alone. sendBirthDay() reads selectDate with the stored user token and child id,
 * runs the request under the activity's loading indicator, and shows a success alert that closes
 * itself.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.SimpleDatePicker;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class InformAgeDialog {

    /**
     * Kept from show() so that sendBirthDay() and the callbacks can still reach the activity after
     * show() returns.
     */
    private BaseAppCompatActivity activity;

    public void show(final BaseAppCompatActivity setActivity, long maxDate) {
        activity = setActivity;

        // A maxDate of 0 means no date was given, so the current time becomes the starting date.
        if (maxDate == 0) {
            defaultDate = DeviceInfo.getCurrentMilliSecond();
        } else {
            defaultDate = maxDate;
        }

        MaterialDialog inform = new MaterialDialog.Builder(activity)
                .title(R.string.check_birth_date)
                .customView(R.layout.material_dialog_inform_age, false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {

                        // selectDate stays 0 until the picker reports a date, so OK on the
                        // untouched default records the check and sends no request.
                        if (selectDate == 0) {
                            DeviceInfo.setCheckedBirthDay();
                        } else {
                            // The age is stored locally before the request is sent, so it is kept
                            // even if the request later fails.
                            DeviceInfo.setChildAgeYear(String.valueOf(DeviceInfo.getAge(selectDate)));
                            sendBirthDay();
                        }
                    }
                })
                .positiveText(android.R.string.ok)
                .build();

        RelativeLayout birthLayout = (RelativeLayout) inform.findViewById(R.id.birth_layout);
        MaterialEditText birthDateText = (MaterialEditText) inform.findViewById(R.id.birth_date_text);
        TextView ageText = (TextView) inform.findViewById(R.id.age_text);
        birthDateText.setText(DeviceInfo.convertLongtoStringDate(defaultDate));
        ageText.setText(String.format(setActivity.getString(R.string.age_text), DeviceInfo.getAge(defaultDate)));

        birthLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker reopens on the last picked date, or on the starting date if nothing
                // has been picked yet.
                long time;
                if (selectDate == 0) {
                    time = defaultDate;
                } else {
                    time = selectDate;
                }

                Calendar calendar = Calendar.getInstance();
                Date date = new Date(time);
                calendar.setTime(date);

                SimpleDatePicker picker = new SimpleDatePicker(activity, new SimpleDatePicker.OnDateSetListener() {
                    @Override
                    public void onDateSet(Calendar date) {
                        // Both labels are refreshed from the same millis, so the shown date and
                        // age always match selectDate.
                        selectDate = date.getTimeInMillis();
                        birthDateText.setText(DeviceInfo.convertLongtoStringDate(date.getTimeInMillis()));
                        ageText.setText(String.format(setActivity.getString(R.string.age_text), DeviceInfo.getAge(date.getTimeInMillis())));
                    }
                }, calendar, null, new Date().getTime());

                picker.show();
            }
        });

        // キーの判定をするメソットを使用
        inform.setCancelable(false);

        // リスナ生成
        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
            // Every key, back included, is reported as handled, so together with
            // setCancelable(false) the back key cannot close the dialog.
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // ここにはダイアログ上でキーが押される度に呼び出される
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return true;
            }
        };
        // ダイアログにリスナーを上書き
        inform.setOnKeyListener(keyListener);


        inform.show();
    }

    /**
     * defaultDate is reset on every show(), but selectDate is not, so a date picked in an earlier
     * show() on the same instance carries over; 0 means no pick.
     */
    private long defaultDate;
    private long selectDate;

    private void sendBirthDay() {

        HashMap<String, Object> map = new HashMap<>();
        map.put("userToken", DeviceInfo.getUserToken());
        map.put("childId", DeviceInfo.getChildId());
        Long millis = selectDate;
        // Formats in the device's default time zone as day, month and four-digit year separated by
        // dots, so the fifth day of the third month starts with 05.03. The Long is accepted
        // because DateFormat.format treats a Number as epoch millis.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        map.put("childBirthDate", df.format(millis));


        // ローディング
        activity.startLoading();

        // Loading is started before the call is queued, and each path below stops it, except a
        // success that arrives after the activity has begun finishing.
        Call<ResponseBody> call = Client.API.guardianProfileEdit(map);
        call.enqueue(new CustomCallback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // An error status leaves the check undone and shows no alert.
                if (!response.isSuccessful()) {
                    if (!activity.isFinishing()) activity.stopLoading();
                    return;
                }

                // The check is recorded on a successful response, and before the finishing test,
                // so it is kept even if the screen has closed.
                DeviceInfo.setCheckedBirthDay();

                // From here on the activity must still be live to host the alert.
                if (activity.isFinishing()) return;
                final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE);
                sweetAlertDialog.setTitleText(activity.getString(R.string.update_completed));
                sweetAlertDialog.show();
                // The success alert dismisses itself after 2500 ms on the looper of the thread
                // that built this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //勝手に消すコードはこれ
                        sweetAlertDialog.dismissWithAnimation();
                    }
                }, 2500);

                activity.stopLoading();
            }
        });
    }
}
