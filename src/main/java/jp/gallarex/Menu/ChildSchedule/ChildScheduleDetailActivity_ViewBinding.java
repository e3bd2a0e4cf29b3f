/*
 * Binds ChildScheduleDetailActivity's ten view fields to its layout and wires four buttons to
 * their click handlers: start time, end time, pick person and submit. The constructor mixes plain
 * typed lookups with find-then-cast lookups for buttons that are both fields and click targets,
 * and any missing or mistyped view throws at once. The four clickable views are held here so
 * unbind can null the activity's fields, remove each listener, and reject a second call.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChildScheduleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a second unbind sees null and throws.
   */
  private ChildScheduleDetailActivity target;

  private View view2131296452;

  private View view2131296449;

  private View view2131296451;

  private View view2131296450;

  public ChildScheduleDetailActivity_ViewBinding(ChildScheduleDetailActivity target) {
    // Uses the decor view as the search root, so the activity must already have set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  public ChildScheduleDetailActivity_ViewBinding(final ChildScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The layout's switchBtn must be an android.widget.Switch, or the typed lookup throws.
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switchBtn, "field 'switchBtn'", Switch.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Find then cast, so the same View instance goes into the field and receives the listener. The
    // quoted text names both the field and the handler for the error message.
    view = Utils.findRequiredView(source, R.id.btnStartTime, "field 'btnStartTime' and method 'onClickbtnStartTime'");
    target.btnStartTime = Utils.castView(view, R.id.btnStartTime, "field 'btnStartTime'", Button.class);
    view2131296452 = view;
    // Debounced so that a quick double tap calls onClickbtnStartTime only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnStartTime();
      }
    });
    // End-time button, bound the same way as the start-time button.
    view = Utils.findRequiredView(source, R.id.btnEndTime, "field 'btnEndTime' and method 'onClickbtnEndTime'");
    target.btnEndTime = Utils.castView(view, R.id.btnEndTime, "field 'btnEndTime'", Button.class);
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnEndTime();
      }
    });
    // Pick-person button; rlPickPerson, bound last, is a separate plain field.
    view = Utils.findRequiredView(source, R.id.btnPickperson, "field 'btnPickperson' and method 'onClickbtnPickperson'");
    target.btnPickperson = Utils.castView(view, R.id.btnPickperson, "field 'btnPickperson'", Button.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnPickperson();
      }
    });
    // The empty view and list are plain fields with no listeners. How they are shown or filled is
    // up to the activity.
    target.rlEmptyView = Utils.findRequiredViewAsType(source, R.id.rlEmptyView, "field 'rlEmptyView'", RelativeLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // Submit button, debounced like the others so a double tap triggers one onClickbtnSubmit.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onClickbtnSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnSubmit();
      }
    });
    // Plain lookup for the pick-person container; no listener is attached to it.
    target.rlPickPerson = Utils.findRequiredViewAsType(source, R.id.rlPickPerson, "field 'rlPickPerson'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChildScheduleDetailActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, including the ones without listeners.
    target.toolbar = null;
    target.switchBtn = null;
    target.scrollView = null;
    target.btnStartTime = null;
    target.btnEndTime = null;
    target.btnPickperson = null;
    target.rlEmptyView = null;
    target.listview = null;
    target.btnSubmit = null;
    target.rlPickPerson = null;

    // Only the four clickable views had listeners, so only they are detached here.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
