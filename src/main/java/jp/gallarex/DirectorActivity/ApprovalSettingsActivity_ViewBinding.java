/*
 * Wires the activity's view fields to the views found by id under a given root, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as that root, so it
 * only works after the content view has been set, and unbind nulls each field and marks the
 * binding as spent.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ApprovalSettingsActivity_ViewBinding implements Unbinder {
  private ApprovalSettingsActivity target;

  @UiThread
  public ApprovalSettingsActivity_ViewBinding(ApprovalSettingsActivity target) {
    // The decor view spans the whole window, so every id set through setContentView can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApprovalSettingsActivity_ViewBinding(ApprovalSettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textView1'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.tableLayoutClass = Utils.findRequiredViewAsType(source, R.id.tableLayoutClass, "field 'tableLayoutClass'", TableLayout.class);
    target.tableLayoutUser = Utils.findRequiredViewAsType(source, R.id.tableLayoutUser, "field 'tableLayoutUser'", TableLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApprovalSettingsActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.textView1 = null;
    target.textView2 = null;
    target.tableLayoutClass = null;
    target.tableLayoutUser = null;
    target.mSwipeRefreshLayout = null;
  }
}
