/*
 * Links PhoneListActivity's bound fields to views found by id under a source view, and sends
 * clicks on the add row to its rlAddMail method; unbind clears all of it.
 */
package jp.gallarex.UserProfile;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class PhoneListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private PhoneListActivity target;

  private View rlAddMailView;

  public PhoneListActivity_ViewBinding(PhoneListActivity target) {
    // Searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PhoneListActivity_ViewBinding(final PhoneListActivity target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field when the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAddMail, "field 'rlAddMail' and method 'rlAddMail'");
    target.rlAddMail = Utils.castView(view, R.id.rlAddMail, "field 'rlAddMail'", RelativeLayout.class);
    // Kept so unbind can remove the click listener.
    rlAddMailView = view;
    // The debouncing listener ignores rapid repeated taps, so a quick double tap opens only one
    // add dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddMail();
      }
    });
  }

  @Override
  public void unbind() {
    PhoneListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.gridView = null;
    target.tableLayout = null;
    target.rlAddMail = null;

    // Removing the listener ensures later taps no longer call the activity.
    rlAddMailView.setOnClickListener(null);
    rlAddMailView = null;
  }
}
