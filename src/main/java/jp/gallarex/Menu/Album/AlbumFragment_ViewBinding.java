/*
 * Connects an AlbumFragment to the views inside a given source view and sends add-button clicks to
 * the fragment; unbind undoes this. The constructor finds each required view by id, assigns it to
 * the fragment's fields, and keeps the button view so its listener can be removed later. unbind
 * clears the fields and that listener. It works only once: a second call throws because the target
 * has already been set to null.
 */
package jp.gallarex.Menu.Album;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  private View view7f0900cf;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    view7f0900cf = view;
    // The debouncing listener passes each accepted click on to the fragment's btnAddNew() method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A null target means unbind has already run, so the button view and its listener are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    // The listener is removed through the stored view because after this point the fragment no
    // longer holds a reference to the button.
    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
