/*
 * Hosts a dialog whose title and optional body come from intent extras, with a single OK button.
 * The activity finishes as soon as that dialog is dismissed, so nothing of it stays on screen
 * afterwards.
 */
package jp.gallarex;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import jp.gallarex.utils.Check.CheckStringUtils;

/**
 * Intentで渡されたタイトルと本文をダイアログで表示するアクティビティ
 */
public class DialogActivity extends AppCompatActivity {

    private static final String INTENT_TEXT = "intent_text";
    private static final String INTENT_TITLE = "intent_title";

    /**
     * The static starter is the one place that writes both extras, matching the keys onCreate
     * reads back.
     */
    public static void startActivity(Context context, String title, String message) {
        Intent intent = new Intent(context, DialogActivity.class);
        intent.putExtra(INTENT_TEXT, message);
        intent.putExtra(INTENT_TITLE, title);
        // NEW_TASK allows starting from a non-activity context. CLEAR_TOP clears anything stacked
        // above an existing instance in its task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        String message = getIntent().getStringExtra(INTENT_TEXT);
        String title = getIntent().getStringExtra(INTENT_TITLE);
        super.onCreate(savedInstanceState);

        MaterialDialog.Builder dialog = new MaterialDialog.Builder(this)
                .title(title)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
        // An empty message leaves the body unset, so only the title shows.
        if (CheckStringUtils.isNotEmpty(message)) {
            dialog.content(message);
        }
        dialog.show();
    }
}
