/*
 * Connects the views of DiaryDraftActivity's layout to its fields, and later clears them. The
 * constructor looks up each id under a source view and assigns the result to the matching field on
 * the activity. unbind nulls those same fields and drops the activity reference, so each binding
 * can be unbound only once.
 */
package jp.gallarex.Menu.Diary;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class DiaryDraftActivity_ViewBinding implements Unbinder {
  private DiaryDraftActivity target;

  public DiaryDraftActivity_ViewBinding(DiaryDraftActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryDraftActivity_ViewBinding(DiaryDraftActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted string names
    // the field in that error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnAddNew = Utils.findRequiredViewAsType(source, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DiaryDraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.btnAddNew = null;
    target.appbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
  }
}
