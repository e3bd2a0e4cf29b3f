/*
 * Fills AbstractManagementListActivity's five view fields from a root view and clears them in
 * unbind; a layout missing any of the ids makes the constructor throw.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AbstractManagementListActivity_ViewBinding implements Unbinder {
  private AbstractManagementListActivity target;

  /**
   * Uses the window's decor view, so setContentView must have run first.
   */
  public AbstractManagementListActivity_ViewBinding(AbstractManagementListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AbstractManagementListActivity_ViewBinding(AbstractManagementListActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is absent or the view is not of the
    // given type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.searchWord = Utils.findRequiredViewAsType(source, R.id.searchWord, "field 'searchWord'", MaterialEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.btnAddClass = Utils.findRequiredViewAsType(source, R.id.btnAddClass, "field 'btnAddClass'", CircleButton.class);
  }

  @Override
  public void unbind() {
    AbstractManagementListActivity target = this.target;
    // Unbinding twice throws; target is cleared before the fields so the check above catches any
    // repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.searchWord = null;
    target.toolbar = null;
    target.appbar = null;
    target.btnAddClass = null;
  }
}
