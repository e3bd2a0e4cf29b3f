/*
 * Attaches SchoolSettingsActivity's toolbar field and its six click methods to views found under a
 * source view, and detaches them again in unbind. The constructor looks up each view by id, stores
 * it in a field and sets a debouncing listener that calls the matching method on target. unbind
 * clears the toolbar, removes every listener and nulls the fields, and may be called only once.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SchoolSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active; unbind sets it to null and uses that to detect a second
   * call.
   */
  private SchoolSettingsActivity target;

  /**
   * The view fields are kept only so unbind can remove their listeners later.
   */
  private View view7f0904dd;

  private View view7f0902fd;

  private View view7f0903d4;

  private View view7f09022c;

  private View view7f0901ba;

  private View view7f0901d9;

  @UiThread
  public SchoolSettingsActivity_ViewBinding(SchoolSettingsActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolSettingsActivity_ViewBinding(SchoolSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the field
    // or method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.schoolNameEditText, "method 'schoolNameEditOnClick'");
    view7f0904dd = view;
    // DebouncingOnClickListener ignores a click that follows another in quick succession, so a
    // fast double tap does not open two name dialogs or two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.schoolNameEditOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteEditText, "method 'inviteEditText'");
    view7f0902fd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.notificationEditText, "method 'notificationEditText'");
    view7f0903d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notificationEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.entranceExit, "method 'entranceExitEditText'");
    view7f09022c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.entranceExitEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.daycareEditText, "method 'daycareEditText'");
    view7f0901ba = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.daycareEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.diarySettingEditText, "method 'diarySettingEditText'");
    view7f0901d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.diarySettingEditText();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolSettingsActivity target = this.target;
    // A second call throws IllegalStateException instead of dereferencing views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    // Removing each listener drops the references the anonymous listeners keep to the activity.
    view7f0904dd.setOnClickListener(null);
    view7f0904dd = null;
    view7f0902fd.setOnClickListener(null);
    view7f0902fd = null;
    view7f0903d4.setOnClickListener(null);
    view7f0903d4 = null;
    view7f09022c.setOnClickListener(null);
    view7f09022c = null;
    view7f0901ba.setOnClickListener(null);
    view7f0901ba = null;
    view7f0901d9.setOnClickListener(null);
    view7f0901d9 = null;
  }
}
