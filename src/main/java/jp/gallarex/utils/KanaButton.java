package jp.gallarex.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * One key of the kana index on the attendance screen. Its label (android:text, e.g. "あ") is the
 * word the name search is made with.
 */
public class KanaButton extends AppCompatButton {

    public KanaButton(Context context) {
        super(context);
    }

    public KanaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The kana shown on the button, used as the search word.
     */
    public String getMainWord() {
        return getText().toString();
    }
}
