/*
 * Binds the four view fields of DayCareRequestListActivity to views found under a root view, and
 * clears them on unbind. The one-argument constructor uses the activity's window decor view as
 * that root. Unbind nulls its stored target before the fields, so a second call throws at once.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DayCareRequestListActivity_ViewBinding implements Unbinder {
  private DayCareRequestListActivity target;

  @UiThread
  public DayCareRequestListActivity_ViewBinding(DayCareRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayCareRequestListActivity_ViewBinding(DayCareRequestListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayCareRequestListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
    target.time = null;
    target.seats = null;
  }
}
