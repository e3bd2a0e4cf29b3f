/*
 * Binds DiaryActivity's view fields by ID and wires the add button to target.btnAddNew through a
 * debouncing click listener. unbind clears every bound field and the listener, and can run only
 * once.
 */
package jp.gallarex.Menu.Diary;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class DiaryActivity_ViewBinding implements Unbinder {
  private DiaryActivity target;

  private View btnAddNewView;

  public DiaryActivity_ViewBinding(DiaryActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryActivity_ViewBinding(final DiaryActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw if the ID is missing or the view has a different type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    // The button view is kept so that unbind can detach its click listener.
    btnAddNewView = view;
    // The debouncing listener drops rapid repeat taps so btnAddNew does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btnAddNew();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    DiaryActivity target = this.target;
    // A second unbind call throws, because target was set to null on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;
    target.appbar = null;

    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}
