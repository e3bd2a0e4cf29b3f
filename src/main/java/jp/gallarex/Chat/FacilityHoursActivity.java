package jp.gallarex.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.SimpleTimePicker;

/**
 * 希望保育時間画面。開始と終了の時刻を選び、"08:00〜18:00" の形の文字列を RESULT で返す。
 */
public class FacilityHoursActivity extends BaseAppCompatActivity {
    public static final String RESULT = "RESULT";

    private Button startTime;
    private Button endTime;
    private final Calendar start = at(8, 0);
    private final Calendar end = at(18, 0);

    private static Calendar at(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_facility_hours);
        setTitle(R.string.facility_hours_title);
        startTime = findViewById(R.id.startTime);
        endTime = findViewById(R.id.endTime);
        showTimes();
    }

    private void showTimes() {
        startTime.setText(getString(R.string.facility_hours_start) + "  " + format(start));
        endTime.setText(getString(R.string.facility_hours_end) + "  " + format(end));
    }

    private static String format(Calendar calendar) {
        return String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public void onStartClicked(View view) {
        new SimpleTimePicker(this, picked -> {
            start.setTimeInMillis(picked.getTimeInMillis());
            showTimes();
        }, start.getTime()).show();
    }

    public void onEndClicked(View view) {
        new SimpleTimePicker(this, picked -> {
            end.setTimeInMillis(picked.getTimeInMillis());
            showTimes();
        }, end.getTime()).show();
    }

    /**
     * Returns the hours as one text under RESULT with RESULT_OK; the end must come after the start.
     */
    public void onSendClicked(View view) {
        if (!end.after(start)) {
            Toast.makeText(this, R.string.facility_hours_order, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT, format(start) + "〜" + format(end));
        setResult(RESULT_OK, intent);
        finish();
    }
}
