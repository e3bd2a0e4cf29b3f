/*
 * Shows the activity_vaccination layout and, when send is clicked, returns a String array of two
 * resource strings to the caller under RESULT with RESULT_OK, then closes.
 */
package jp.gallarex.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

/**
 * ワクチン画面。
 */
public class VaccinationActivity extends BaseAppCompatActivity {
    public static final String RESULT = "RESULT";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vaccination);
    }

    /**
     * The clicked view is not used; the array always has exactly these two entries, in this order.
     */
    public void onSendClicked(final View view) {
        final String[] results = new String[2];
        results[0] = getString(R.string.hib_vaccine);
        results[1] = getString(R.string.four_combination_vaccine);
        final Intent intent = new Intent();
        intent.putExtra(RESULT, results);
        setResult(RESULT_OK, intent);
        finish();
    }
}
