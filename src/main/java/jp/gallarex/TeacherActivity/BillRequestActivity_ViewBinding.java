/*
 * Binds BillRequestActivity's layout views into its fields by id and routes clicks on the date
 * button to its buttonDate method; unbind undoes all of it. Every lookup is required, so a missing
 * id or a view of the wrong type throws during construction with a message naming the field. The
 * button's view is also kept here so its click listener can be detached later.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class BillRequestActivity_ViewBinding implements Unbinder {
  private BillRequestActivity target;

  private View buttonDateView;

  public BillRequestActivity_ViewBinding(BillRequestActivity target) {
    // With only the activity given, lookups search its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BillRequestActivity_ViewBinding(final BillRequestActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.buttonDate, "field 'buttonDate' and method 'buttonDate'");
    target.buttonDate = Utils.castView(view, R.id.buttonDate, "field 'buttonDate'", Button.class);
    buttonDateView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDate();
      }
    });
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textViewAmount, "field 'textViewAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    BillRequestActivity target = this.target;
    // Clearing target first means a second unbind throws instead of running the nulling again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.appbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.buttonDate = null;
    target.textViewAmount = null;

    // Detaching the listener drops the anonymous listener's reference to the activity that the
    // button would otherwise keep.
    buttonDateView.setOnClickListener(null);
    buttonDateView = null;
  }
}
