/*
 * Fills DayCareActivity's list and toolbar fields from its layout and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so it must run after the content view
 * is set. Each lookup is required and fails when its id is missing or the view is of another type.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DayCareActivity_ViewBinding implements Unbinder {
  private DayCareActivity target;

  public DayCareActivity_ViewBinding(DayCareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DayCareActivity_ViewBinding(DayCareActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    DayCareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
  }
}
