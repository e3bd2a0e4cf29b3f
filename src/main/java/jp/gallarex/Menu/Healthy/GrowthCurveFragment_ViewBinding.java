/*
 * Binds GrowthCurveFragment's sixteen view fields by id from the given root: a title, two curve
 * layouts, the year and month texts, four line charts, five axis labels and a change button. No
 * listener is attached here, not even for changeBtn. unbind nulls every field and may run only
 * once.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;

import jp.gallarex.R;

/**
 * GrowthCurveFragment_ViewBinding クラスは、ButterKnifeライブラリが自動生成するボイラープレートコード([R]生成)です。
 *
 */


public class GrowthCurveFragment_ViewBinding implements Unbinder {
  private GrowthCurveFragment target;

  /**
   * Only the two-argument form exists, so the caller must supply a root view that contains all
   * sixteen ids.
   */
  public GrowthCurveFragment_ViewBinding(GrowthCurveFragment target, View source) {
    this.target = target;

    // Any of these lookups throws if its id is absent from the layout or belongs to another view
    // type, so the layout must provide every one of them.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.graphTitleTextView = Utils.findRequiredViewAsType(source, R.id.graph_title, "field 'graphTitleTextView'", TextView.class);
    target.growthLayout = Utils.findRequiredViewAsType(source, R.id.growth_curve_layout, "field 'growthLayout'", RelativeLayout.class);
    target.heightWeightLayout = Utils.findRequiredViewAsType(source, R.id.height_curve_layout, "field 'heightWeightLayout'", RelativeLayout.class);
    target.yearsText = Utils.findRequiredViewAsType(source, R.id.years_text, "field 'yearsText'", TextView.class);
    target.monthsText = Utils.findRequiredViewAsType(source, R.id.months_text, "field 'monthsText'", TextView.class);
    // The growth and height curves each get two LineChart fields, a base chart and a line chart,
    // under separate ids.
    target.growthBaseChart = Utils.findRequiredViewAsType(source, R.id.growth_base_chart, "field 'growthBaseChart'", LineChart.class);
    target.growthLineChart = Utils.findRequiredViewAsType(source, R.id.growth_line_chart, "field 'growthLineChart'", LineChart.class);
    target.heightBaseChart = Utils.findRequiredViewAsType(source, R.id.height_base_chart, "field 'heightBaseChart'", LineChart.class);
    target.heightLineChart = Utils.findRequiredViewAsType(source, R.id.height_line_chart, "field 'heightLineChart'", LineChart.class);
    // The ids graph_axis1 to graph_axis5 map in order to axisText1 to axisText5.
    target.axisText1 = Utils.findRequiredViewAsType(source, R.id.graph_axis1, "field 'axisText1'", TextView.class);
    target.axisText2 = Utils.findRequiredViewAsType(source, R.id.graph_axis2, "field 'axisText2'", TextView.class);
    target.axisText3 = Utils.findRequiredViewAsType(source, R.id.graph_axis3, "field 'axisText3'", TextView.class);
    target.axisText4 = Utils.findRequiredViewAsType(source, R.id.graph_axis4, "field 'axisText4'", TextView.class);
    target.axisText5 = Utils.findRequiredViewAsType(source, R.id.graph_axis5, "field 'axisText5'", TextView.class);
    // changeBtn is bound as a plain Button with no click handler attached here.
    target.changeBtn = Utils.findRequiredViewAsType(source, R.id.change_btn, "field 'changeBtn'", Button.class);
  }

  @Override
  public void unbind() {
    GrowthCurveFragment target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the two lists must stay in step; a new
    // field needs a line in both.
    target.root = null;
    target.graphTitleTextView = null;
    target.growthLayout = null;
    target.heightWeightLayout = null;
    target.yearsText = null;
    target.monthsText = null;
    target.growthBaseChart = null;
    target.growthLineChart = null;
    target.heightBaseChart = null;
    target.heightLineChart = null;
    target.axisText1 = null;
    target.axisText2 = null;
    target.axisText3 = null;
    target.axisText4 = null;
    target.axisText5 = null;
    target.changeBtn = null;
  }
}
