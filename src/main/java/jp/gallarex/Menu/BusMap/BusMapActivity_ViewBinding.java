/*
 * Wires BusMapActivity's view fields and click handlers to the views in its layout, and undoes
 * that wiring on unbind. The constructor looks each id up in a source view and assigns typed views
 * to the activity's fields. For clickable ids it also installs a debouncing listener that calls
 * the matching activity method. Each clickable view is held in this object so unbind can remove
 * its listener after the fields are nulled. The enter, exit and menu close ids are bound only for
 * their click handlers and get no activity field.
 */
package jp.gallarex.Menu.BusMap;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class BusMapActivity_ViewBinding implements Unbinder {
    private BusMapActivity target;

    /**
     * One entry per view with a click handler, kept only so unbind can detach the listeners,
     * including for the three views with no activity field.
     */
    private View busStopSelectButtonView;
    private View busTimerSelectButtonView;
    private View setBusPositionButtonView;
    private View setMyPositionButtonView;
    private View busDelayCloseButtonView;
    private View busDelayShowDialogButtonView;
    private View busAttendanceButtonView;
    private View buttonTotalAttendanceView;
    private View buttonEnterView;
    private View buttonExitView;
    private View menuCloseBtnView;

    /**
     * Uses the window's decor view as the search root, so every id must exist somewhere in the
     * activity's current view hierarchy.
     */
    @UiThread
    public BusMapActivity_ViewBinding(BusMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusMapActivity_ViewBinding(final BusMapActivity target, View source) {
        this.target = target;

        // Reused for each clickable id: it is looked up untyped first, then cast for the field and
        // saved for unbind.
        View view;
        target.rlDistance = Utils.findRequiredViewAsType(source, R.id.rlDistance, "field 'rlDistance'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.bus_stop_select_button, "field 'busStopSelectButton' and method 'onClickBusStopSelectButton'");
        target.busStopSelectButton = Utils.castView(view, R.id.bus_stop_select_button, "field 'busStopSelectButton'", CircleButton.class);
        busStopSelectButtonView = view;
        // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
        // double tap calls onClickBusStopSelectButton once; the same listener type guards every
        // button below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusStopSelectButton();
            }
        });
        // Only the layout is bound as a field here; its button is bound separately with its own
        // handler.
        target.bus_timer_select_layout = Utils.findRequiredViewAsType(source, R.id.bus_timer_select_layout, "field 'bus_timer_select_layout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bus_timer_select_button, "field 'bus_timer_select_button' and method 'onClickBusTimerSelectButton'");
        target.bus_timer_select_button = Utils.castView(view, R.id.bus_timer_select_button, "field 'bus_timer_select_button'", CircleButton.class);
        busTimerSelectButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusTimerSelectButton();
            }
        });
        // The field and handler names differ from the id here: set_bus_position_button calls
        // onClickBusPositionButton. The quoted text names both for error messages.
        view = Utils.findRequiredView(source, R.id.set_bus_position_button, "field 'set_bus_position_button' and method 'onClickBusPositionButton'");
        target.set_bus_position_button = Utils.castView(view, R.id.set_bus_position_button, "field 'set_bus_position_button'", CircleButton.class);
        setBusPositionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusPositionButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.set_my_position_button, "field 'setMyPositionButton' and method 'onClickMyPositionButton'");
        target.setMyPositionButton = Utils.castView(view, R.id.set_my_position_button, "field 'setMyPositionButton'", CircleButton.class);
        setMyPositionButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMyPositionButton();
            }
        });
        // Plain display fields with no click handler, so nothing about them is kept for unbind.
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
        target.alartDistance = Utils.findRequiredViewAsType(source, R.id.alartDistance, "field 'alartDistance'", TextView.class);
        target.delayTimeText = Utils.findRequiredViewAsType(source, R.id.delay_time_text, "field 'delayTimeText'", TextView.class);
        target.delayPostTimeText = Utils.findRequiredViewAsType(source, R.id.delay_post_time_text, "field 'delayPostTimeText'", TextView.class);
        // This close control is a plain Button rather than a CircleButton, so the cast type must
        // match the layout.
        view = Utils.findRequiredView(source, R.id.bus_delay_close_button, "field 'busDelayCloseButton' and method 'onClickBusDelayCloseButton'");
        target.busDelayCloseButton = Utils.castView(view, R.id.bus_delay_close_button, "field 'busDelayCloseButton'", Button.class);
        busDelayCloseButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusDelayCloseButton();
            }
        });
        target.busDelayNoticeView = Utils.findRequiredViewAsType(source, R.id.bus_delay_notice_view, "field 'busDelayNoticeView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.bus_delay_show_dialog_button, "field 'bus_delay_show_dialog_button' and method 'onClickBusDelayShowDialogButton'");
        target.bus_delay_show_dialog_button = Utils.castView(view, R.id.bus_delay_show_dialog_button, "field 'bus_delay_show_dialog_button'", CircleButton.class);
        busDelayShowDialogButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusDelayShowDialogButton();
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_attendance_button, "field 'bus_attendance_button' and method 'onClickBusAttendanceButton'");
        target.bus_attendance_button = Utils.castView(view, R.id.bus_attendance_button, "field 'bus_attendance_button'", CircleButton.class);
        busAttendanceButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBusAttendanceButton();
            }
        });
        // Side menu and attendance views; the grid below is also display-only.
        target.rightMenu = Utils.findRequiredViewAsType(source, R.id.rightMenu, "field 'rightMenu'", RelativeLayout.class);
        target.rlAttendanceDetail = Utils.findRequiredViewAsType(source, R.id.rlAttendanceDetail, "field 'rlAttendanceDetail'", RelativeLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        // The field and the handler method share the name buttonTotalAttendance.
        view = Utils.findRequiredView(source, R.id.buttonTotalAttendance, "field 'buttonTotalAttendance' and method 'buttonTotalAttendance'");
        target.buttonTotalAttendance = Utils.castView(view, R.id.buttonTotalAttendance, "field 'buttonTotalAttendance'", Button.class);
        buttonTotalAttendanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonTotalAttendance();
            }
        });
        // A view of another class at this id makes the lookup throw an IllegalStateException
        // naming mSwipeRefreshLayout.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // Bound for its handler only: the description names a method and no field, so the activity
        // holds no reference to this view.
        view = Utils.findRequiredView(source, R.id.buttonEnter, "method 'onClickbuttonEnter'");
        buttonEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbuttonEnter();
            }
        });
        view = Utils.findRequiredView(source, R.id.buttonExit, "method 'onClickbuttonExit'");
        buttonExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickbuttonExit();
            }
        });
        // The last handler-only binding; the view is still kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.menuCloseBtn, "method 'menuCloseBtn'");
        menuCloseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.menuCloseBtn();
            }
        });
    }

    @Override
    public void unbind() {
        BusMapActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled so the activity no longer refers to these views after unbinding.
        target.rlDistance = null;
        target.toolbar = null;
        target.appbar = null;
        target.busStopSelectButton = null;
        target.bus_timer_select_layout = null;
        target.bus_timer_select_button = null;
        target.set_bus_position_button = null;
        target.setMyPositionButton = null;
        target.tvDistance = null;
        target.alartDistance = null;
        target.delayTimeText = null;
        target.delayPostTimeText = null;
        target.busDelayCloseButton = null;
        target.busDelayNoticeView = null;
        target.bus_delay_show_dialog_button = null;
        target.bus_attendance_button = null;
        target.rightMenu = null;
        target.rlAttendanceDetail = null;
        target.textViewTitle = null;
        target.gridView = null;
        target.buttonTotalAttendance = null;
        target.mSwipeRefreshLayout = null;

        // Each listener is removed before the saved view is dropped, which also releases the
        // anonymous listener's hold on the activity.
        busStopSelectButtonView.setOnClickListener(null);
        busStopSelectButtonView = null;
        busTimerSelectButtonView.setOnClickListener(null);
        busTimerSelectButtonView = null;
        setBusPositionButtonView.setOnClickListener(null);
        setBusPositionButtonView = null;
        setMyPositionButtonView.setOnClickListener(null);
        setMyPositionButtonView = null;
        busDelayCloseButtonView.setOnClickListener(null);
        busDelayCloseButtonView = null;
        busDelayShowDialogButtonView.setOnClickListener(null);
        busDelayShowDialogButtonView = null;
        busAttendanceButtonView.setOnClickListener(null);
        busAttendanceButtonView = null;
        buttonTotalAttendanceView.setOnClickListener(null);
        buttonTotalAttendanceView = null;
        buttonEnterView.setOnClickListener(null);
        buttonEnterView = null;
        buttonExitView.setOnClickListener(null);
        buttonExitView = null;
        menuCloseBtnView.setOnClickListener(null);
        menuCloseBtnView = null;
    }
}
