/*
 * Binds the activity's toolbar and recyclerView fields to their layout views, looking them up by
 * id, and unbind clears them again. The one-argument constructor searches the window's decor view.
 */
package jp.gallarex.Menu.Notification;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SelectLocalePhotoActivity_ViewBinding implements Unbinder {
  private SelectLocalePhotoActivity target;

  @UiThread
  public SelectLocalePhotoActivity_ViewBinding(SelectLocalePhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocalePhotoActivity_ViewBinding(SelectLocalePhotoActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type, using the field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocalePhotoActivity target = this.target;
    // A second unbind call fails, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
