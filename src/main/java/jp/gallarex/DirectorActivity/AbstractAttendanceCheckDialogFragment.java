/*
 * Base dialog for recording one person's attendance. onCreateDialog inflates a layout, fills in
 * the name and thumbnail from subclass getters, and sets up an attend and a leave button from the
 * start and finish times. A press disables its button, shows a toast and hands off to postAttend
 * or postLeave; subclasses call complete afterwards to notify the host activity a second later.
 */
package jp.gallarex.DirectorActivity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.ImageAutoScale;

public abstract class AbstractAttendanceCheckDialogFragment extends DialogFragment {

  /**
   * Implemented by the host activity; Done is the callback that complete fires.
   */
  public interface AttendanceCheckListener {
    void Done();
  }

  protected Button attendButton;
  protected Button leaveButton;

  /**
   * Set only when the attached activity implements the interface; it stays null otherwise.
   */
  private AttendanceCheckListener listener;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof AttendanceCheckListener) {
      listener = (AttendanceCheckListener) activity;
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog.Builder dlg = new AlertDialog.Builder(getActivity());
    LayoutInflater inflater = getActivity().getLayoutInflater();
    @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.invite_code_activate_dialog, null, false);

    ImageAutoScale imageView = (ImageAutoScale) view.findViewById(R.id.imageView);
    TextView name = ((TextView) view.findViewById(R.id.name));
    name.setText(getName());
    attendButton = (Button) view.findViewById(R.id.attendButton);
    leaveButton = (Button) view.findViewById(R.id.leaveButton);

    // Both setters read the subclass getters and the button fields, so they must run after the
    // views are found.
    setAttendButton();
    setLeaveButton();

    CustomPicasso.getImageLoader(getActivity())
        .load(getThumbnailPath())
        .placeholder(getPlaceHolderDrawable())
        .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
        .centerCrop()
        .into(imageView);
    dlg.setView(view);

    return dlg.create();
  }

  private void setAttendButton() {
    // Start and finish times are strings holding epoch milliseconds; a non-empty value that is not
    // a number makes parseLong throw here.
    if (CheckStringUtils.isNotEmpty(getStartTime())) {
      attendButton.setText(getTimeAMPMString(Long.valueOf(Long.parseLong(getStartTime()))));
      attendButton.setEnabled(false);
      attendButton.setBackground(getResources().getDrawable(R.drawable.round_button_gray));
    } else {
      // With no start time the button stays enabled; disabling it on the first tap keeps a second
      // tap from posting twice.
      attendButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          attendButton.setEnabled(false);
          attendButton.setBackground(getResources().getDrawable(R.drawable.round_button_gray));

          Toast.makeText(getActivity(),
              R.string.attending_message,
              Toast.LENGTH_SHORT).show();

          postAttend();
        }
      });
    }
  }

  private void setLeaveButton() {
    // Leaving is blocked until an attend time exists; a recorded finish time is shown and also
    // locks the button.
    if (CheckStringUtils.isEmpty(getStartTime())) {
      leaveButtonDisable();
    } else if (CheckStringUtils.isNotEmpty(getFinishTime())) {
      leaveButton.setText(getTimeAMPMString(Long.valueOf(Long.parseLong(getFinishTime()))));
      leaveButtonDisable();
    } else {
      leaveButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          leaveButtonDisable();
          Toast.makeText(getActivity(),
              R.string.leave_message,
              Toast.LENGTH_SHORT).show();

          postLeave();
        }
      });
    }
  }

  private void leaveButtonDisable() {
    leaveButton.setEnabled(false);
    leaveButton.setBackground(getResources().getDrawable(R.drawable.round_button_gray));
  }

  protected void complete() {
    // The Handler posts to the calling thread's looper, so complete must be called from a thread
    // that has one, such as the main thread.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        listener.Done();
      }
    }, 1000);
  }

  protected String getTimeAMPMString(Long time) {
    Date date = new Date(time);
    // Formats as a 24-hour hour field, minutes and an AM/PM marker in the US locale, using the
    // device's default time zone.
    SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm aa", Locale.US);

    return hourMinuteFormat.format(date);
  }

  protected abstract void postAttend();

  protected abstract void postLeave();

  protected abstract String getName();

  protected abstract String getThumbnailPath();

  protected abstract int getPlaceHolderDrawable();

  protected abstract String getStartTime();

  protected abstract String getFinishTime();
}
