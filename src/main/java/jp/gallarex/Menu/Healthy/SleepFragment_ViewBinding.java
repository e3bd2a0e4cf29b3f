/*
 * Connects the views of SleepFragment to their fields and click methods for ButterKnife. The
 * constructor looks up each view by id in the inflated layout, casts it to the field's type and
 * stores it on the target. It also attaches click listeners that call button01, button02, button03
 * and btnAddNew. unbind clears every field and listener once, and a second call throws.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class SleepFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call uses this to detect that the bindings are already
   * cleared.
   */
  private SleepFragment target;

  /**
   * Kept so that unbind can detach the click listeners it attached.
   */
  private View button01ClickView;
  private View button02ClickView;
  private View button03ClickView;
  private View btnAddNewClickView;

  public SleepFragment_ViewBinding(final SleepFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type.
    target.chartColumn = Utils.findRequiredViewAsType(source, R.id.chartColumn, "field 'chartColumn'", ColumnChartView.class);
    target.circleView01 = Utils.findRequiredViewAsType(source, R.id.circleView01, "field 'circleView01'", CircleView.class);
    target.circleView02 = Utils.findRequiredViewAsType(source, R.id.circleView02, "field 'circleView02'", CircleView.class);
    target.circleView03 = Utils.findRequiredViewAsType(source, R.id.circleView03, "field 'circleView03'", CircleView.class);
    // The button view is looked up once and then used for both the field cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button01, "field 'button01' and method 'button01'");
    target.button01 = Utils.castView(view, R.id.button01, "field 'button01'", Button.class);
    button01ClickView = view;
    // DebouncingOnClickListener drops a second click that comes before the first one's re-enable
    // has run, so quick double taps start one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button01();
      }
    });
    view = Utils.findRequiredView(source, R.id.button02, "field 'button02' and method 'button02'");
    target.button02 = Utils.castView(view, R.id.button02, "field 'button02'", Button.class);
    button02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button02();
      }
    });
    view = Utils.findRequiredView(source, R.id.button03, "field 'button03' and method 'button03'");
    target.button03 = Utils.castView(view, R.id.button03, "field 'button03'", Button.class);
    button03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button03();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    btnAddNewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    target.sleepTextView = Utils.findRequiredViewAsType(source, R.id.sleepTextView, "field 'sleepTextView'", TextView.class);
    target.awakeTextView = Utils.findRequiredViewAsType(source, R.id.awakeTextView, "field 'awakeTextView'", TextView.class);
    target.hoursTextView = Utils.findRequiredViewAsType(source, R.id.hoursTextView, "field 'hoursTextView'", TextView.class);
    target.sleepAmPm = Utils.findRequiredViewAsType(source, R.id.sleepAmPm, "field 'sleepAmPm'", TextView.class);
    target.awakeAmPm = Utils.findRequiredViewAsType(source, R.id.awakeAmPm, "field 'awakeAmPm'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepFragment target = this.target;
    // A second unbind call fails here instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without keeping a reference to them.
    target.chartColumn = null;
    target.circleView01 = null;
    target.circleView02 = null;
    target.circleView03 = null;
    target.button01 = null;
    target.button02 = null;
    target.button03 = null;
    target.btnAddNew = null;
    target.noDataTextView = null;
    target.sleepTextView = null;
    target.awakeTextView = null;
    target.hoursTextView = null;
    target.sleepAmPm = null;
    target.awakeAmPm = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    button01ClickView.setOnClickListener(null);
    button01ClickView = null;
    button02ClickView.setOnClickListener(null);
    button02ClickView = null;
    button03ClickView.setOnClickListener(null);
    button03ClickView = null;
    btnAddNewClickView.setOnClickListener(null);
    btnAddNewClickView = null;
  }
}
