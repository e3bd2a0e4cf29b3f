/*
 * Shows the constitution screen; tapping send returns RESULT_OK with the easy_catch_cold and
 * strong_runny_nose strings under RESULT, then finishes.
 */
package jp.gallarex.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

public class ConstitutionActivity extends BaseAppCompatActivity {
    public static final String RESULT = "RESULT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constitution);
    }

    public void onSendClicked(View view) {
        // The pair is fixed and built from string resources, not read from the screen, so every
        // send returns the same result.
        final String[] result = {getString(R.string.easy_catch_cold), getString(R.string.strong_runny_nose)};
        Intent intent = new Intent();
        intent.putExtra(RESULT, result);
        setResult(RESULT_OK, intent);
        finish();
    }
}
