/*
 * Assigns VaccineDetailActivity's root, toolbar and gridView fields from the given view (the
 * window's decor view by default) and throws if an id is missing or has the wrong type. unbind
 * nulls the three fields and throws if called a second time. No click listeners are bound here;
 * grid taps are wired in the activity itself.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class VaccineDetailActivity_ViewBinding implements Unbinder {
  private VaccineDetailActivity target;

  public VaccineDetailActivity_ViewBinding(VaccineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VaccineDetailActivity_ViewBinding(VaccineDetailActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
  }

  @Override
  public void unbind() {
    VaccineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.gridView = null;
  }
}
