/*
 * Binds views from an EmploymentListActivity layout onto the activity's fields and sends clicks on
 * the four edit-text views to the activity methods of the same names. The constructor does all the
 * lookup and wiring at once. It keeps each clicked view in a private field so that unbind can
 * later detach that view's listener. unbind must follow construction and may run only once,
 * because a second call throws.
 */
package jp.gallarex.UserProfile;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class EmploymentListActivity_ViewBinding implements Unbinder {
  private EmploymentListActivity target;

  /**
   * Kept only so that unbind can clear this view's click listener; the activity field holds the
   * same view cast to MaterialEditText.
   */
  private View positionEditTextView;

  private View jobTypeEditTextView;

  private View workTypeEditTextView;

  private View cerEditTextView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's content.
   */
  public EmploymentListActivity_ViewBinding(EmploymentListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EmploymentListActivity_ViewBinding(final EmploymentListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error quoting the given description string when the id is
    // absent or the view has the wrong type, so a layout missing any of these ids stops binding at
    // that line.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.positionEditText, "field 'positionEditText' and method 'positionEditText'");
    target.positionEditText = Utils.castView(view, R.id.positionEditText, "field 'positionEditText'", MaterialEditText.class);
    positionEditTextView = view;
    // The debouncing listener drops extra clicks that arrive while one is being handled, so a
    // double tap calls positionEditText only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.positionEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.jobTypeEditText, "field 'jobTypeEditText' and method 'jobTypeEditText'");
    target.jobTypeEditText = Utils.castView(view, R.id.jobTypeEditText, "field 'jobTypeEditText'", MaterialEditText.class);
    jobTypeEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jobTypeEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.workTypeEditText, "field 'workTypeEditText' and method 'workTypeEditText'");
    target.workTypeEditText = Utils.castView(view, R.id.workTypeEditText, "field 'workTypeEditText'", MaterialEditText.class);
    workTypeEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.workTypeEditText();
      }
    });
    view = Utils.findRequiredView(source, R.id.cerEditText, "field 'cerEditText' and method 'cerEditText'");
    target.cerEditText = Utils.castView(view, R.id.cerEditText, "field 'cerEditText'", MaterialEditText.class);
    cerEditTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cerEditText();
      }
    });
  }

  @Override
  public void unbind() {
    EmploymentListActivity target = this.target;
    // Guards against a second unbind, because this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.positionEditText = null;
    target.jobTypeEditText = null;
    target.workTypeEditText = null;
    target.cerEditText = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold a path back to the activity.
    positionEditTextView.setOnClickListener(null);
    positionEditTextView = null;
    jobTypeEditTextView.setOnClickListener(null);
    jobTypeEditTextView = null;
    workTypeEditTextView.setOnClickListener(null);
    workTypeEditTextView = null;
    cerEditTextView.setOnClickListener(null);
    cerEditTextView = null;
  }
}
