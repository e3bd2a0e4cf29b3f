/*
 * Connects a CreateChildScheduleActivity to its layout. The constructor looks up each required
 * view under a root view and stores fourteen of them in the activity's fields. It also attaches
 * thirteen click listeners that forward to the activity's handler methods, and unbind later
 * reverses both steps. Four buttons (start time, end time, weekday, weekend) get only a listener
 * and no activity field. The activity's content must already be inflated when this is built, and
 * unbind may run only once.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreateChildScheduleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are already cleared, so a second unbind
   * throws.
   */
  private CreateChildScheduleActivity target;

  /**
   * Each view that received a click listener is kept in its own field so unbind can detach the
   * listener later; for the four time and day buttons this field is the only reference.
   */
  private View pickPersonClickView;

  private View btnNextClickView;

  private View button1ClickView;

  private View button2ClickView;

  private View button3ClickView;

  private View button4ClickView;

  private View button5ClickView;

  private View button6ClickView;

  private View button7ClickView;

  private View buttonStartTimeClickView;

  private View buttonEndTimeClickView;

  private View buttonWeekDayClickView;

  private View buttonWeekEndClickView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's content view
   * can be found.
   */
  public CreateChildScheduleActivity_ViewBinding(CreateChildScheduleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws IllegalStateException when an id is missing or the view has the wrong
   * type; the quoted description names the field or method in that message, so a layout change
   * fails here at bind time rather than later.
   */
  public CreateChildScheduleActivity_ViewBinding(final CreateChildScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson' and method 'materialEditTextPickPerson'");
    target.materialEditTextPickPerson = Utils.castView(view, R.id.materialEditTextPickPerson, "field 'materialEditTextPickPerson'", MaterialEditText.class);
    pickPersonClickView = view;
    // The debouncing listener filters out rapid repeat taps, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the captured constructor parameter rather than this.target, which unbind
        // sets to null.
        target.materialEditTextPickPerson();
      }
    });
    target.editTextStartTime = Utils.findRequiredViewAsType(source, R.id.editTextStartTime, "field 'editTextStartTime'", MaterialEditText.class);
    target.editTextEndTime = Utils.findRequiredViewAsType(source, R.id.editTextEndTime, "field 'editTextEndTime'", MaterialEditText.class);
    target.rlTime = Utils.findRequiredViewAsType(source, R.id.rlTime, "field 'rlTime'", RelativeLayout.class);
    target.rlPerson = Utils.findRequiredViewAsType(source, R.id.rlPerson, "field 'rlPerson'", RelativeLayout.class);
    // btnNext follows the same pattern as the pick-person field: one view is used for the field,
    // the listener and btnNextClickView.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onClickbtnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbtnNext();
      }
    });
    view = Utils.findRequiredView(source, R.id.button1, "field 'button1' and method 'onClickbutton1'");
    target.button1 = Utils.castView(view, R.id.button1, "field 'button1'", Button.class);
    button1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton1();
      }
    });
    view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onClickbutton2'");
    target.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
    button2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton2();
      }
    });
    view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onClickbutton3'");
    target.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
    button3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton3();
      }
    });
    view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onClickbutton4'");
    target.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
    button4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton4();
      }
    });
    view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onClickbutton5'");
    target.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
    button5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton5();
      }
    });
    view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onClickbutton6'");
    target.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
    button6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton6();
      }
    });
    view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onClickbutton7'");
    target.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
    button7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbutton7();
      }
    });
    // This button has no activity field; only its click handler is bound, so
    // buttonStartTimeClickView is the only reference kept to it.
    view = Utils.findRequiredView(source, R.id.buttonStartTime, "method 'onClickbuttonStartTime'");
    buttonStartTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbuttonStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonEndTime, "method 'onClickbuttonEndTime'");
    buttonEndTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbuttonEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWeekDay, "method 'onClickbuttonWeekDay'");
    buttonWeekDayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbuttonWeekDay();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonWeekEnd, "method 'onClickbuttonWeekEnd'");
    buttonWeekEndClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickbuttonWeekEnd();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the steps below can still clear
    // its views. Clearing this.target first makes any later call fail at the null check.
    CreateChildScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views so its fields no longer hold the layout after
    // unbinding.
    target.toolbar = null;
    target.materialEditTextPickPerson = null;
    target.editTextStartTime = null;
    target.editTextEndTime = null;
    target.rlTime = null;
    target.rlPerson = null;
    target.btnNext = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // activity, so leaving them attached would keep it reachable from the views.
    pickPersonClickView.setOnClickListener(null);
    pickPersonClickView = null;
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    button1ClickView.setOnClickListener(null);
    button1ClickView = null;
    button2ClickView.setOnClickListener(null);
    button2ClickView = null;
    button3ClickView.setOnClickListener(null);
    button3ClickView = null;
    button4ClickView.setOnClickListener(null);
    button4ClickView = null;
    button5ClickView.setOnClickListener(null);
    button5ClickView = null;
    button6ClickView.setOnClickListener(null);
    button6ClickView = null;
    button7ClickView.setOnClickListener(null);
    button7ClickView = null;
    buttonStartTimeClickView.setOnClickListener(null);
    buttonStartTimeClickView = null;
    buttonEndTimeClickView.setOnClickListener(null);
    buttonEndTimeClickView = null;
    buttonWeekDayClickView.setOnClickListener(null);
    buttonWeekDayClickView = null;
    buttonWeekEndClickView.setOnClickListener(null);
    buttonWeekEndClickView = null;
  }
}
