/*
 * Connects SelectDateChildScheduleActivity to its layout. It assigns each annotated field from the
 * view with the matching ID and attaches a click listener to the twelve numbered buttons and the
 * previous and next buttons, each forwarding to the activity's matching onClick method. The button
 * views are also kept here so unbind can remove those listeners after the activity's fields have
 * been cleared. The constructor must run once the content view exists, and unbind may run only
 * once.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

/**
 * 日選択画面
 */
public class SelectDateChildScheduleActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind; unbind uses this to detect a second call.
     */
    private SelectDateChildScheduleActivity target;

    /**
     * Kept apart from the activity's button fields, because unbind nulls those fields before it
     * detaches the listeners.
     */
    private View viewButton1;
    private View viewButton2;
    private View viewButton3;
    private View viewButton4;
    private View viewButton5;
    private View viewButton6;
    private View viewButton7;
    private View viewButton8;
    private View viewButton9;
    private View viewButton10;
    private View viewButton11;
    private View viewButton12;
    private View viewButtonPre;
    private View viewButtonNext;

    /**
     * Uses the window's decor view as the root, so every ID is searched across the whole activity
     * layout.
     */
    public SelectDateChildScheduleActivity_ViewBinding(SelectDateChildScheduleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectDateChildScheduleActivity_ViewBinding(final SelectDateChildScheduleActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is missing or the view has the wrong type; the quoted text
        // names the field in that error.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.textViewYear = Utils.findRequiredViewAsType(source, R.id.textViewYear, "field 'textViewYear'", TextView.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
        // Each button follows the same four steps: find the view, cast it into the activity field,
        // keep the raw view for unbind, then attach a forwarding listener.
        view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClickbutton1'");
        target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
        viewButton1 = view;
        // The debouncing listener ignores a click that arrives before it re-enables itself, so a
        // quick double tap calls onClickbutton1 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton1();
            }
        });
        view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClickbutton2'");
        target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
        viewButton2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton2();
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClickbutton3'");
        target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
        viewButton3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton3();
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClickbutton4'");
        target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
        viewButton4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton4();
            }
        });
        // The twelve numbered buttons bind the same way and differ only in ID, field and target
        // method.
        view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClickbutton5'");
        target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
        viewButton5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton5();
            }
        });
        view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClickbutton6'");
        target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
        viewButton6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton6();
            }
        });
        view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onClickbutton7'");
        target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
        viewButton7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton7();
            }
        });
        view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'onClickbutton8'");
        target.button8 = Utils.castView(view, R.id.button8, "field 'button8'", Button.class);
        viewButton8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton8();
            }
        });
        view = Utils.findRequiredView(source, R.id.button9, "field 'button9' and method 'onClickbutton9'");
        target.button9 = Utils.castView(view, R.id.button9, "field 'button9'", Button.class);
        viewButton9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton9();
            }
        });
        view = Utils.findRequiredView(source, R.id.button10, "field 'button10' and method 'onClickbutton10'");
        target.button10 = Utils.castView(view, R.id.button10, "field 'button10'", Button.class);
        viewButton10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton10();
            }
        });
        view = Utils.findRequiredView(source, R.id.button11, "field 'button11' and method 'onClickbutton11'");
        target.button11 = Utils.castView(view, R.id.button11, "field 'button11'", Button.class);
        viewButton11 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton11();
            }
        });
        // Last of the numbered buttons; the two navigation buttons below are cast to ImageButton
        // instead of Button.
        view = Utils.findRequiredView(source, R.id.button12, "field 'button12' and method 'onClickbutton12'");
        target.button12 = Utils.castView(view, R.id.button12, "field 'button12'", Button.class);
        viewButton12 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbutton12();
            }
        });
        // Bound to the previous-page arrow, whose clicks are forwarded to onClickbuttonPre.
        view = Utils.findRequiredView(source, R.id.buttonPre, "field 'buttonPre' and method 'onClickbuttonPre'");
        target.buttonPre = Utils.castView(view, R.id.buttonPre, "field 'buttonPre'", ImageButton.class);
        viewButtonPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbuttonPre();
            }
        });
        // Bound to the next-page arrow, whose clicks are forwarded to onClickbuttonNext.
        view = Utils.findRequiredView(source, R.id.buttonNext, "field 'buttonNext' and method 'onClickbuttonNext'");
        target.buttonNext = Utils.castView(view, R.id.buttonNext, "field 'buttonNext'", ImageButton.class);
        viewButtonNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbuttonNext();
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target and clears the field before any other work, so a repeated call hits
        // the exception below.
        SelectDateChildScheduleActivity target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor assigned is set back to null, so the activity no longer
        // refers to these views.
        target.appbar = null;
        target.toolbar = null;
        target.textViewYear = null;
        target.textViewTitle = null;
        target.textViewDesc = null;
        target.button1 = null;
        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.button7 = null;
        target.button8 = null;
        target.button9 = null;
        target.button10 = null;
        target.button11 = null;
        target.button12 = null;
        target.buttonPre = null;
        target.buttonNext = null;

        // Each listener is removed, because each one holds the activity through its captured
        // target.
        viewButton1.setOnClickListener(null);
        viewButton1 = null;
        viewButton2.setOnClickListener(null);
        viewButton2 = null;
        viewButton3.setOnClickListener(null);
        viewButton3 = null;
        viewButton4.setOnClickListener(null);
        viewButton4 = null;
        viewButton5.setOnClickListener(null);
        viewButton5 = null;
        viewButton6.setOnClickListener(null);
        viewButton6 = null;
        viewButton7.setOnClickListener(null);
        viewButton7 = null;
        viewButton8.setOnClickListener(null);
        viewButton8 = null;
        viewButton9.setOnClickListener(null);
        viewButton9 = null;
        viewButton10.setOnClickListener(null);
        viewButton10 = null;
        viewButton11.setOnClickListener(null);
        viewButton11 = null;
        viewButton12.setOnClickListener(null);
        viewButton12 = null;
        viewButtonPre.setOnClickListener(null);
        viewButtonPre = null;
        viewButtonNext.setOnClickListener(null);
        // After this the binding holds no reference to the activity or its views.
        viewButtonNext = null;
    }
}
