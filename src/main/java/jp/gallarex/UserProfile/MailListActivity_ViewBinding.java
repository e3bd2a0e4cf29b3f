/*
 * Binds the mail-list layout's toolbar, app bar, grid, table and add-mail row onto
 * MailListActivity's fields. Debounced clicks on the add-mail row go to rlAddMail. All binding
 * happens in the constructor. unbind clears the fields and the row's listener, and throws if it is
 * called a second time.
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

public class MailListActivity_ViewBinding implements Unbinder {
  private MailListActivity target;

  /**
   * Held only so that unbind can remove this row's click listener.
   */
  private View rlAddMailView;

  public MailListActivity_ViewBinding(MailListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailListActivity_ViewBinding(final MailListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
    // The lookup fails with the quoted description if the layout lacks this id; castView then
    // checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlAddMail, "field 'rlAddMail' and method 'rlAddMail'");
    target.rlAddMail = Utils.castView(view, R.id.rlAddMail, "field 'rlAddMail'", RelativeLayout.class);
    rlAddMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rlAddMail();
      }
    });
  }

  @Override
  public void unbind() {
    MailListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.gridView = null;
    target.tableLayout = null;
    target.rlAddMail = null;

    // Dropping the listener releases the anonymous class that captures the activity.
    rlAddMailView.setOnClickListener(null);
    rlAddMailView = null;
  }
}
