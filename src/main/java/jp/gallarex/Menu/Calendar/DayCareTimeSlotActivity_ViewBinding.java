/*
 * Binds list, toolbar, dateTitle and seats of DayCareTimeSlotActivity to views under a root, and
 * nulls them on unbind. The one-argument constructor takes the window's decor view as root, so the
 * content view must already be set; each lookup throws if an id is missing or the view has another
 * type.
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

public class DayCareTimeSlotActivity_ViewBinding implements Unbinder {
  private DayCareTimeSlotActivity target;

  @UiThread
  public DayCareTimeSlotActivity_ViewBinding(DayCareTimeSlotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DayCareTimeSlotActivity_ViewBinding(DayCareTimeSlotActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The field is dateTitle but the view id is date.
    target.dateTitle = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTitle'", TextView.class);
    target.seats = Utils.findRequiredViewAsType(source, R.id.seats, "field 'seats'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayCareTimeSlotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
    target.dateTitle = null;
    target.seats = null;
  }
}
