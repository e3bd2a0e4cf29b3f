/*
 * Builds the binding that ButterKnife.bind uses for WeightFragment. The constructor looks up each
 * required view by id in source and stores it in the fragment's field. For the three buttons and
 * the two text fields it also installs a debouncing click listener that calls the fragment method
 * of the same name. unbind clears those fields and listeners. It may run only once per instance.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;

import lecho.lib.hellocharts.view.LineChartView;

public class WeightFragment_ViewBinding implements Unbinder {
  private WeightFragment target;

  /**
   * The clickable views are kept here so that unbind can still remove their listeners after the
   * fragment's fields have been nulled.
   */
  private View button01Click;
  private View button02Click;
  private View button03Click;
  private View wightTextViewClick;
  private View bmiTextViewClick;

  public WeightFragment_ViewBinding(final WeightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or has another type, naming
    // the field in the message.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.circleView01 = Utils.findRequiredViewAsType(source, R.id.circleView01, "field 'circleView01'", CircleView.class);
    target.circleView02 = Utils.findRequiredViewAsType(source, R.id.circleView02, "field 'circleView02'", CircleView.class);
    target.circleView03 = Utils.findRequiredViewAsType(source, R.id.circleView03, "field 'circleView03'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.button01, "field 'button01' and method 'button01'");
    target.button01 = Utils.castView(view, R.id.button01, "field 'button01'", Button.class);
    button01Click = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier one from any such
    // listener has been handled, so a rapid double tap does not start two fetches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button01();
      }
    });
    view = Utils.findRequiredView(source, R.id.button02, "field 'button02' and method 'button02'");
    target.button02 = Utils.castView(view, R.id.button02, "field 'button02'", Button.class);
    button02Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button02();
      }
    });
    view = Utils.findRequiredView(source, R.id.button03, "field 'button03' and method 'button03'");
    target.button03 = Utils.castView(view, R.id.button03, "field 'button03'", Button.class);
    button03Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button03();
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wightTextView, "field 'wightTextView' and method 'wightTextView'");
    target.wightTextView = Utils.castView(view, R.id.wightTextView, "field 'wightTextView'", TextView.class);
    wightTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wightTextView();
      }
    });
    view = Utils.findRequiredView(source, R.id.bmiTextView, "field 'bmiTextView' and method 'bmiTextView'");
    target.bmiTextView = Utils.castView(view, R.id.bmiTextView, "field 'bmiTextView'", TextView.class);
    bmiTextViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bmiTextView();
      }
    });
  }

  @Override
  public void unbind() {
    WeightFragment target = this.target;
    // A second call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;
    target.circleView01 = null;
    target.circleView02 = null;
    target.circleView03 = null;
    target.button01 = null;
    target.button02 = null;
    target.button03 = null;
    target.noDataTextView = null;
    target.wightTextView = null;
    target.bmiTextView = null;

    // Removing the listeners stops the views from keeping a reference to the fragment through the
    // anonymous listeners.
    button01Click.setOnClickListener(null);
    button01Click = null;
    button02Click.setOnClickListener(null);
    button02Click = null;
    button03Click.setOnClickListener(null);
    button03Click = null;
    wightTextViewClick.setOnClickListener(null);
    wightTextViewClick = null;
    bmiTextViewClick.setOnClickListener(null);
    bmiTextViewClick = null;
  }
}
