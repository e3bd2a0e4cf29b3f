/*
 * Binds the activity's annotated view fields from its window or from a given root view, and routes
 * clicks on the add button to btnAddNew through a debouncing listener. unbind clears those fields
 * and the listener, and a second call throws IllegalStateException.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ResearchPersonalityActivity_ViewBinding implements Unbinder {
  private ResearchPersonalityActivity target;

  private View btnAddNewView;

  public ResearchPersonalityActivity_ViewBinding(ResearchPersonalityActivity target) {
    // Uses the window's decor view as the root, so every bound id must be in the content view set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ResearchPersonalityActivity_ViewBinding(final ResearchPersonalityActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The view is looked up once as a plain View so it can serve both as the cast field and as the
    // click target. It is kept in btnAddNewView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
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
    ResearchPersonalityActivity target = this.target;
    // A null target means unbind already ran; this guard stops bindings from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}
