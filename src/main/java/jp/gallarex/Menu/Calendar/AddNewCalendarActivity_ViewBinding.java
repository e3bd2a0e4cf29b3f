/*
 * Binds the views of the calendar-entry activity's layout to the activity's fields, and routes
 * clicks on nine of those views to the activity's methods of the same names. The constructor looks
 * up every view by resource ID under a source view and assigns it to a field on the target. For
 * each clickable view it also keeps the plain View in a private field, so the listener can be
 * detached later. unbind reverses this: it nulls every target field, removes each listener and
 * drops the target reference. A second unbind on the same instance throws.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AddNewCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get populated. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private AddNewCalendarActivity target;

  /**
   * This field and the eight View fields below each hold a view that was given a click listener.
   * unbind uses them to clear those listeners after it has already nulled the matching fields on
   * the target.
   */
  private View btnPostView;

  private View textViewShareTypeView;

  private View cbReminderView;

  private View cbQuestionView;

  private View rlQ1View;

  private View rlQ2View;

  private View rlQ3View;

  private View rlQ4View;

  private View rlQ5View;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups fail.
   */
  public AddNewCalendarActivity_ViewBinding(AddNewCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing ID or a view of the wrong class throws, with a message
   * built from the description string. The layout and the fields must therefore stay in step.
   * Field names and IDs do not always match; for example, editStartDate is read from
   * R.id.editTextDate.
   */
  public AddNewCalendarActivity_ViewBinding(final AddNewCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rlDate, "field 'rlDate'", RelativeLayout.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rlBody, "field 'rlBody'", RelativeLayout.class);
    target.rlShareType = Utils.findRequiredViewAsType(source, R.id.rlShareType, "field 'rlShareType'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editStartDate = Utils.findRequiredViewAsType(source, R.id.editTextDate, "field 'editStartDate'", MaterialEditText.class);
    target.editStartTime = Utils.findRequiredViewAsType(source, R.id.editTextTime, "field 'editStartTime'", MaterialEditText.class);
    target.endTimeGroup = Utils.findRequiredViewAsType(source, R.id.endTimeGroup, "field 'endTimeGroup'", ViewGroup.class);
    target.editEndDate = Utils.findRequiredViewAsType(source, R.id.editEndDate, "field 'editEndDate'", MaterialEditText.class);
    target.editEndTime = Utils.findRequiredViewAsType(source, R.id.editEndTime, "field 'editEndTime'", MaterialEditText.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", MaterialEditText.class);
    target.editTextDetail = Utils.findRequiredViewAsType(source, R.id.editTextDetail, "field 'editTextDetail'", MaterialEditText.class);
    // Clickable views are found untyped first, so the same reference can be cast into the target
    // field and also kept for the listener.
    view = Utils.findRequiredView(source, R.id.btnPost, "field 'btnPost' and method 'btnPost'");
    target.btnPost = Utils.castView(view, R.id.btnPost, "field 'btnPost'", Button.class);
    btnPostView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // processed. A rapid double tap on the post button therefore normally calls btnPost once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnPost();
      }
    });
    view = Utils.findRequiredView(source, R.id.textViewShareType, "field 'textViewShareType' and method 'textViewShareType'");
    target.textViewShareType = Utils.castView(view, R.id.textViewShareType, "field 'textViewShareType'", TextView.class);
    textViewShareTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewShareType();
      }
    });
    // cbNotification and tvReminder get no listener. Among the reminder and question controls,
    // only cbReminder and cbQuestion forward their clicks.
    target.cbNotification = Utils.findRequiredViewAsType(source, R.id.cbNotification, "field 'cbNotification'", CheckBox.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cbReminder, "field 'cbReminder' and method 'cbReminder'");
    target.cbReminder = Utils.castView(view, R.id.cbReminder, "field 'cbReminder'", CheckBox.class);
    cbReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbReminder();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbQuestion, "field 'cbQuestion' and method 'cbQuestion'");
    target.cbQuestion = Utils.castView(view, R.id.cbQuestion, "field 'cbQuestion'", CheckBox.class);
    cbQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cbQuestion();
      }
    });
    target.rlForSchool = Utils.findRequiredViewAsType(source, R.id.rlForSchool, "field 'rlForSchool'", RelativeLayout.class);
    target.rlQuestionSelectType = Utils.findRequiredViewAsType(source, R.id.rlQuestionSelectType, "field 'rlQuestionSelectType'", RelativeLayout.class);
    target.editTextQuestion = Utils.findRequiredViewAsType(source, R.id.editTextQuestion, "field 'editTextQuestion'", MaterialEditText.class);
    // Each of the five option rows, rlQ1 to rlQ5, forwards to its own method rather than sharing
    // one handler. Adding a row means adding a field, a method, a View field, a block here and two
    // clearing lines in unbind.
    view = Utils.findRequiredView(source, R.id.rlQ1, "field 'rlQ1' and method 'rlQ1'");
    target.rlQ1 = Utils.castView(view, R.id.rlQ1, "field 'rlQ1'", RelativeLayout.class);
    rlQ1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlQ1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQ2, "field 'rlQ2' and method 'rlQ2'");
    target.rlQ2 = Utils.castView(view, R.id.rlQ2, "field 'rlQ2'", RelativeLayout.class);
    rlQ2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlQ2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQ3, "field 'rlQ3' and method 'rlQ3'");
    target.rlQ3 = Utils.castView(view, R.id.rlQ3, "field 'rlQ3'", RelativeLayout.class);
    rlQ3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlQ3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQ4, "field 'rlQ4' and method 'rlQ4'");
    target.rlQ4 = Utils.castView(view, R.id.rlQ4, "field 'rlQ4'", RelativeLayout.class);
    rlQ4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlQ4();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQ5, "field 'rlQ5' and method 'rlQ5'");
    target.rlQ5 = Utils.castView(view, R.id.rlQ5, "field 'rlQ5'", RelativeLayout.class);
    rlQ5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlQ5();
      }
    });
    // The start and end date and time buttons are bound without listeners. The IDs buttonDate,
    // buttonTime, endDate and endTime map to differently named fields.
    target.buttonStartDate = Utils.findRequiredViewAsType(source, R.id.buttonDate, "field 'buttonStartDate'", Button.class);
    target.buttonStartTime = Utils.findRequiredViewAsType(source, R.id.buttonTime, "field 'buttonStartTime'", Button.class);
    target.endDateButton = Utils.findRequiredViewAsType(source, R.id.endDate, "field 'endDateButton'", Button.class);
    target.endTimeButton = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTimeButton'", Button.class);
  }

  /**
   * Clears every view reference this binding placed on the activity, so the activity no longer
   * holds views after this call.
   */
  @Override
  public void unbind() {
    AddNewCalendarActivity target = this.target;
    // A second call finds target null and throws here, before it would reach the View fields that
    // the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding is marked released before any field reset runs.
    this.target = null;

    target.root = null;
    target.rlDate = null;
    target.rlBody = null;
    target.rlShareType = null;
    target.toolbar = null;
    target.editStartDate = null;
    target.editStartTime = null;
    target.endTimeGroup = null;
    target.editEndDate = null;
    target.editEndTime = null;
    target.editTextTitle = null;
    target.editTextDetail = null;
    target.btnPost = null;
    target.textViewShareType = null;
    target.cbNotification = null;
    target.tvReminder = null;
    target.cbReminder = null;
    target.cbQuestion = null;
    target.rlForSchool = null;
    target.rlQuestionSelectType = null;
    target.editTextQuestion = null;
    target.rlQ1 = null;
    target.rlQ2 = null;
    target.rlQ3 = null;
    target.rlQ4 = null;
    target.rlQ5 = null;
    target.buttonStartDate = null;
    target.buttonStartTime = null;
    target.endDateButton = null;
    target.endTimeButton = null;

    // Listeners are removed because each anonymous listener captures the target. Left in place,
    // they would keep the activity reachable from its views. These View fields are non-null at
    // this point because the constructor set all nine.
    btnPostView.setOnClickListener(null);
    btnPostView = null;
    textViewShareTypeView.setOnClickListener(null);
    textViewShareTypeView = null;
    cbReminderView.setOnClickListener(null);
    cbReminderView = null;
    cbQuestionView.setOnClickListener(null);
    cbQuestionView = null;
    rlQ1View.setOnClickListener(null);
    rlQ1View = null;
    rlQ2View.setOnClickListener(null);
    rlQ2View = null;
    rlQ3View.setOnClickListener(null);
    rlQ3View = null;
    rlQ4View.setOnClickListener(null);
    rlQ4View = null;
    rlQ5View.setOnClickListener(null);
    rlQ5View = null;
  }
}
