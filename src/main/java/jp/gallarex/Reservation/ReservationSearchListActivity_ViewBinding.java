/*
 * Connects ReservationSearchListActivity's view fields and month-button clicks to the views in its
 * layout. The constructor looks up each required view by id and assigns it to the activity field.
 * It then attaches debounced listeners that call leftMonthBtnClick and rightMonthBtnClick. unbind
 * undoes all of this and may run only once.
 */
package jp.gallarex.Reservation;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class ReservationSearchListActivity_ViewBinding implements Unbinder {
    private ReservationSearchListActivity target;

    /**
     * Kept so unbind can detach the listeners from the two month buttons.
     */
    private View view2131297064;
    private View view2131297375;

    public ReservationSearchListActivity_ViewBinding(ReservationSearchListActivity target) {
        // With no explicit root, lookups search the activity window's whole decor view.
        this(target, target.getWindow().getDecorView());
    }

    public ReservationSearchListActivity_ViewBinding(final ReservationSearchListActivity target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.monthText = Utils.findRequiredViewAsType(source, R.id.monthText, "field 'monthText'", TextView.class);
        target.monthSelectLayout = Utils.findRequiredViewAsType(source, R.id.monthSelectLayout, "field 'monthSelectLayout'", LinearLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.leftMonthBtn, "method 'leftMonthBtnClick'");
        view2131297064 = view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one is handled,
        // so a quick double tap moves the month only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.leftMonthBtnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.rightMonthBtn, "method 'rightMonthBtnClick'");
        view2131297375 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rightMonthBtnClick();
            }
        });
    }

    @Override
    public void unbind() {
        ReservationSearchListActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.monthText = null;
        target.monthSelectLayout = null;
        target.appbar = null;

        view2131297064.setOnClickListener(null);
        view2131297064 = null;
        view2131297375.setOnClickListener(null);
        view2131297375 = null;
    }
}
