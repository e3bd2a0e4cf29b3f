package jp.gallarex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import jp.gallarex.Base.BaseAppCompatActivity;

/**
 * 初回起動時の紹介画面。紹介ページを順に見せ、最後のページ（またはスキップ）で
 * 呼び出し元が "Class" に入れた画面（jp.gallarex 直下のクラスの単純名）を開いて閉じる。
 */
public class IntroActivity extends BaseAppCompatActivity {

    /**
     * Extra key for the simple name of the screen to open after the intro, e.g. "MainActivity".
     */
    public static final String EXTRA_CLASS = "Class";

    private String[] pages;
    private int page = 0;
    private TextView textViewIntro;
    private Button buttonIntroNext;

    public static Intent createIntent(Context context) {
        return new Intent(context, IntroActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);
        changeStatusBarColor(getResources().getColor(R.color.BASE_PURPPLE));
        textViewIntro = findViewById(R.id.textViewIntro);
        buttonIntroNext = findViewById(R.id.buttonIntroNext);
        pages = getResources().getStringArray(R.array.intro_pages);
        showPage();
    }

    private void showPage() {
        textViewIntro.setText(pages[page]);
        buttonIntroNext.setText(page == pages.length - 1 ? R.string.intro_start : R.string.intro_next);
    }

    public void onNextClicked(View view) {
        if (page < pages.length - 1) {
            page++;
            showPage();
        } else {
            startNextActivity();
        }
    }

    public void onSkipClicked(View view) {
        startNextActivity();
    }

    /**
     * Opens the screen named in "Class"; without a known name, the launcher screen.
     */
    private void startNextActivity() {
        Class<?> next = MainActivity.class;
        String name = getIntent().getStringExtra(EXTRA_CLASS);
        if (name != null) {
            try {
                next = Class.forName(IntroActivity.class.getPackage().getName() + "." + name);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        startActivity(new Intent(this, next));
        finish();
    }
}
