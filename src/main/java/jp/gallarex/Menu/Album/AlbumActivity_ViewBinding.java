/*
 * Binds AlbumActivity's four view fields by resource id and sends clicks on btnAddNew to its
 * btnAddNew() method through a debouncing listener. unbind() undoes this by nulling the fields and
 * removing the listener, and can succeed only once.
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

public class AlbumActivity_ViewBinding implements Unbinder {
  private AlbumActivity target;

  private View btnAddNewView;

  public AlbumActivity_ViewBinding(AlbumActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The raw view is kept in btnAddNewView so that unbind can remove its click listener after the
    // target field has been nulled.
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    btnAddNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    AlbumActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}
