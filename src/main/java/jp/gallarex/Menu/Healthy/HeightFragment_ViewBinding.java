/*
 * Wires HeightFragment's views and click handlers; ButterKnife uses this binding when the fragment
 * calls ButterKnife.bind(this, view). The constructor looks up each view by id in the inflated
 * layout and stores it in the fragment's field. For the five clickable views it also attaches a
 * listener that calls the fragment method of the same name. unbind reverses this by clearing the
 * fragment's fields and detaching the listeners, and it may run only once.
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

public class HeightFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks that the bindings are gone.
   */
  private HeightFragment target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the fragment's
   * fields are cleared.
   */
  private View view2131296493;

  private View view2131296494;

  private View view2131296495;

  private View view2131296881;

  private View view2131296402;

  public HeightFragment_ViewBinding(final HeightFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChartView.class);
    target.circleView01 = Utils.findRequiredViewAsType(source, R.id.circleView01, "field 'circleView01'", CircleView.class);
    target.circleView02 = Utils.findRequiredViewAsType(source, R.id.circleView02, "field 'circleView02'", CircleView.class);
    target.circleView03 = Utils.findRequiredViewAsType(source, R.id.circleView03, "field 'circleView03'", CircleView.class);
    view = Utils.findRequiredView(source, R.id.button01, "field 'button01' and method 'button01'");
    target.button01 = Utils.castView(view, R.id.button01, "field 'button01'", Button.class);
    view2131296493 = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button01();
      }
    });
    view = Utils.findRequiredView(source, R.id.button02, "field 'button02' and method 'button02'");
    target.button02 = Utils.castView(view, R.id.button02, "field 'button02'", Button.class);
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button02();
      }
    });
    view = Utils.findRequiredView(source, R.id.button03, "field 'button03' and method 'button03'");
    target.button03 = Utils.castView(view, R.id.button03, "field 'button03'", Button.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.button03();
      }
    });
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.heightTextView, "field 'heightTextView' and method 'heightTextView'");
    target.heightTextView = Utils.castView(view, R.id.heightTextView, "field 'heightTextView'", TextView.class);
    view2131296881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.heightTextView();
      }
    });
    view = Utils.findRequiredView(source, R.id.avgTextView, "field 'avgTextView' and method 'avgTextView'");
    target.avgTextView = Utils.castView(view, R.id.avgTextView, "field 'avgTextView'", TextView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.avgTextView();
      }
    });
  }

  @Override
  public void unbind() {
    HeightFragment target = this.target;
    // A second call throws here instead of failing later on the views that were already set to
    // null.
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
    target.heightTextView = null;
    target.avgTextView = null;

    // The listeners are removed so these views no longer hold the anonymous listeners, each of
    // which references the fragment.
    view2131296493.setOnClickListener(null);
    view2131296493 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296881.setOnClickListener(null);
    view2131296881 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
  }
}
