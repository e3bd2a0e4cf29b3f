/*
 * Shows the activity_personality layout and, when send is clicked, returns a String array of two
 * resource strings to the calling activity under RESULT, then closes.
 */
package jp.gallarex.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;

/**
 * 性格文画面。
 */
public class PersonalityActivity extends BaseAppCompatActivity {
    public static final String RESULT = "RESULT";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personality);
    }

    /**
     * The clicked view is not used; the result array always has exactly two entries, in this
     * order, and is sent with RESULT_OK.
     */
    public void onSendClicked(final View view) {
        final String[] results = new String[2];
        results[0] = getString(R.string.really_attached);
        results[1] = getString(R.string.greed);
        final Intent intent = new Intent();
        intent.putExtra(RESULT, results);
        setResult(RESULT_OK, intent);
        finish();
    }
}
