/*
 * Binds SchoolRoomDetailActivity's toolbar and recycler view, searching either the window's decor
 * view or a given root. unbind clears both fields and nulls its target, so a second call throws.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SchoolRoomDetailActivity_ViewBinding implements Unbinder {
  private SchoolRoomDetailActivity target;

  public SchoolRoomDetailActivity_ViewBinding(SchoolRoomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SchoolRoomDetailActivity_ViewBinding(SchoolRoomDetailActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another type, so the layout must
    // define both views.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SchoolRoomDetailActivity target = this.target;
    // The target was nulled by the first unbind, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
