/*
 * Looks up the required views of CalendarDetailActivity by id under a source view, stores them in
 * the activity's fields, and attaches debounced click listeners to three of them that call the
 * activity's handler methods. The three clickable views are also kept in this binding so that
 * unbind can detach their listeners. unbind nulls every field the constructor set and works once;
 * a second call throws IllegalStateException.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mikepenz.iconics.view.IconicsImageView;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class CalendarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so it doubles as the marker that bindings have already been released.
   */
  private CalendarDetailActivity target;

  /**
   * Kept separately from the activity's field because unbind nulls that field before it removes
   * this view's listener.
   */
  private View clickableQuestionResultArea;

  private View clickableButtonSubmit;

  private View clickableQuestionArea;

  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarDetailActivity_ViewBinding(CalendarDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, wired to a listener, and for
    // two of them cast to the activity field's type.
    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ViewGroup.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    target.tvClass = Utils.findRequiredViewAsType(source, R.id.tvClass, "field 'tvClass'", TextView.class);
    target.textViewDesc = Utils.findRequiredViewAsType(source, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    target.rlQuestionEdit = Utils.findRequiredViewAsType(source, R.id.rlQuestionEdit, "field 'rlQuestionEdit'", ViewGroup.class);
    target.textViewQuestion = Utils.findRequiredViewAsType(source, R.id.textViewQuestion, "field 'textViewQuestion'", TextView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.icClose, "field 'icClose'", IconicsImageView.class);
    target.editTextQuestionFree = Utils.findRequiredViewAsType(source, R.id.editTextQuestionFree, "field 'editTextQuestionFree'", MaterialEditText.class);
    target.rlQuestion = Utils.findRequiredViewAsType(source, R.id.rlQuestion, "field 'rlQuestion'", ViewGroup.class);
    target.buttonsArea = Utils.findRequiredViewAsType(source, R.id.buttonsArea, "field 'buttonsArea'", ViewGroup.class);
    // The description names both the field and the handler method, so the error raised for a
    // missing id tells which binding needed it.
    view = Utils.findRequiredView(source, R.id.questionResultArea, "field 'questionResultArea' and method 'viewReportOnClick'");
    target.questionResultArea = Utils.castView(view, R.id.questionResultArea, "field 'questionResultArea'", ViewGroup.class);
    clickableQuestionResultArea = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run viewReportOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewReportOnClick();
      }
    });
    target.viewReport = Utils.findRequiredViewAsType(source, R.id.viewReport, "field 'viewReport'", TextView.class);
    target.answerButton1 = Utils.findRequiredViewAsType(source, R.id.answer_button_1, "field 'answerButton1'", Button.class);
    target.answerButton2 = Utils.findRequiredViewAsType(source, R.id.answer_button_2, "field 'answerButton2'", Button.class);
    target.answerButton3 = Utils.findRequiredViewAsType(source, R.id.answer_button_3, "field 'answerButton3'", Button.class);
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'buttonSubmitOnClick'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    clickableButtonSubmit = view;
    // Submit goes through the same debouncing, which keeps a fast double tap from calling
    // buttonSubmitOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmitOnClick();
      }
    });
    // The question area has no field in the activity, so it is only looked up for its listener and
    // never cast.
    view = Utils.findRequiredView(source, R.id.questionArea, "method 'questionAreaOnClick'");
    clickableQuestionArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionAreaOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on the
    // already-nulled clickable views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.appBarLayout = null;
    target.toolbar = null;
    target.imageViewAvatar = null;
    target.textViewName = null;
    target.textViewDate = null;
    target.tvReminder = null;
    target.tvClass = null;
    target.textViewDesc = null;
    target.rlQuestionEdit = null;
    target.textViewQuestion = null;
    target.icClose = null;
    target.editTextQuestionFree = null;
    target.rlQuestion = null;
    target.buttonsArea = null;
    target.questionResultArea = null;
    target.viewReport = null;
    target.answerButton1 = null;
    target.answerButton2 = null;
    target.answerButton3 = null;
    target.buttonSubmit = null;

    // Listeners are removed through this binding's own references, since the matching activity
    // fields were nulled above and the question area never had one.
    clickableQuestionResultArea.setOnClickListener(null);
    clickableQuestionResultArea = null;
    clickableButtonSubmit.setOnClickListener(null);
    clickableButtonSubmit = null;
    clickableQuestionArea.setOnClickListener(null);
    clickableQuestionArea = null;
  }
}
