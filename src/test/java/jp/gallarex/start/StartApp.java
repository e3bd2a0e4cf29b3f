package jp.gallarex.start;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import jp.gallarex.AppTest;
import jp.gallarex.IntroActivity;
import jp.gallarex.MainActivity;
import jp.gallarex.R;

/**
 * The README's start command (not part of the test run: run it with -Dtest=StartApp). Starts the
 * launcher under Robolectric against the school server replacement on 127.0.0.1, follows the
 * screens the app opens by itself (and the intro's skip button, as a person would), and prints
 * each screen it reaches with its visible texts. -Dstart.login=NAME -Dstart.password=PW logs in
 * as that user first (the seeded users are listed in the README).
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        String name = System.getProperty("start.login", "");
        if (!name.isEmpty()) {
            login(name, System.getProperty("start.password", ""));
        }
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 6; i++) {
            settle();
            if (activity instanceof IntroActivity) {
                print(activity);
                activity.findViewById(R.id.buttonIntroSkip).performClick();
            }
            Intent next = nextIntent(activity);
            if (next == null || next.getComponent() == null) {
                break;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        print(activity);
    }

    private static void print(Activity activity) {
        StringBuilder out = new StringBuilder("\n== Screen: " + activity.getClass().getName() + "\n");
        if (activity.getTitle() != null) {
            out.append("title: ").append(activity.getTitle()).append('\n');
        }
        texts(activity.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append("  ").append(text.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }
}
