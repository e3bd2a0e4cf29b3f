/*
 * Connects AddressListActivity's toolbar, app bar, grid, table and add row to views found under a
 * root view, and makes clicks on the add row call rlAddMail() through a debouncing listener. Every
 * lookup is required, so the layout must already be set. unbind() nulls those fields, removes the
 * listener and can run only once.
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

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  /**
   * Held only so unbind() can clear the add row's click listener.
   */
  private View view7f090471;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tableLayout, "field 'tableLayout'", TableLayout.class);
    view = Utils.findRequiredView(source, R.id.rlAddMail, "field 'rlAddMail' and method 'rlAddMail'");
    target.rlAddMail = Utils.castView(view, R.id.rlAddMail, "field 'rlAddMail'", RelativeLayout.class);
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlAddMail();
      }
    });
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // A second call throws here instead of reaching the view reference that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.gridView = null;
    target.tableLayout = null;
    target.rlAddMail = null;

    view7f090471.setOnClickListener(null);
    view7f090471 = null;
  }
}
