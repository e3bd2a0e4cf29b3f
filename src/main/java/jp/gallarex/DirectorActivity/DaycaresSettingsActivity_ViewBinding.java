/*
 * Fills the four view fields of DaycaresSettingsActivity from a root view and sends clicks on the
 * daycare switch to its switchDaycare method through a debouncing listener. The one-argument
 * constructor uses the window's decor view as the root, and unbind clears the fields and the
 * listener.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DaycaresSettingsActivity_ViewBinding implements Unbinder {
  private DaycaresSettingsActivity target;

  /**
   * Holds the switch view so unbind can remove its click listener.
   */
  private View view2131297613;

  public DaycaresSettingsActivity_ViewBinding(DaycaresSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DaycaresSettingsActivity_ViewBinding(final DaycaresSettingsActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The same view serves as both the switchDaycare field and the click source.
    view = Utils.findRequiredView(source, R.id.switchDaycare, "field 'switchDaycare' and method 'switchDaycare'");
    target.switchDaycare = Utils.castView(view, R.id.switchDaycare, "field 'switchDaycare'", Switch.class);
    view2131297613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchDaycare();
      }
    });
    target.tvUserCapacityNum = Utils.findRequiredViewAsType(source, R.id.tvUserCapacityNum, "field 'tvUserCapacityNum'", TextView.class);
  }

  @Override
  public void unbind() {
    DaycaresSettingsActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.switchDaycare = null;
    target.tvUserCapacityNum = null;

    // Removing the listener stops later clicks from reaching a cleared activity.
    view2131297613.setOnClickListener(null);
    view2131297613 = null;
  }
}
