/*
 * Connects a TemperatureFragment to its inflated layout. The constructor looks up each view by id,
 * casts it and writes it into the fragment's fields. It also wires the three range buttons and the
 * add button to the fragment's handler methods. The clickable views are kept here so that unbind
 * can detach their listeners and null every field. Binding must happen before the fields are used,
 * and unbind may run only once afterwards.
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

import lecho.lib.hellocharts.view.LineChartView;

public class TemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private TemperatureFragment target;

  /**
   * These four references are held only so that unbind can remove the click listeners.
   */
  private View button01ClickView;
  private View button02ClickView;
  private View button03ClickView;
  private View btnAddNewClickView;

  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error that names the described field if the id is missing
    // or the view has another type.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.circleView01 = Utils.findRequiredViewAsType(source, R.id.circleView01, "field 'circleView01'", CircleView.class);
    target.circleView02 = Utils.findRequiredViewAsType(source, R.id.circleView02, "field 'circleView02'", CircleView.class);
    target.circleView03 = Utils.findRequiredViewAsType(source, R.id.circleView03, "field 'circleView03'", CircleView.class);
    // The lookup, cast and listener steps are split so that one view serves both as the field and
    // as the click source; the description names both uses.
    view = Utils.findRequiredView(source, R.id.button01, "field 'button01' and method 'button01'");
    target.button01 = Utils.castView(view, R.id.button01, "field 'button01'", Button.class);
    button01ClickView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap calls
    // button01 once.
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
    target.tvTempLatest = Utils.findRequiredViewAsType(source, R.id.tvTempLatest, "field 'tvTempLatest'", TextView.class);
    target.tvTempHighest = Utils.findRequiredViewAsType(source, R.id.tvTempHighest, "field 'tvTempHighest'", TextView.class);
    target.tvAvg = Utils.findRequiredViewAsType(source, R.id.tvAvg, "field 'tvAvg'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureFragment target = this.target;
    // A second unbind call throws IllegalStateException instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.circleView01 = null;
    target.circleView02 = null;
    target.circleView03 = null;
    target.button01 = null;
    target.button02 = null;
    target.button03 = null;
    target.btnAddNew = null;
    target.noDataTextView = null;
    target.tvTempLatest = null;
    target.tvTempHighest = null;
    target.tvAvg = null;

    // Removing the listeners drops the views' references back to the fragment through the click
    // handlers.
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
