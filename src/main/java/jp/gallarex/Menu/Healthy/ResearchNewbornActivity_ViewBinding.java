/*
 * Connects ResearchNewbornActivity to its layout for Butter Knife. The constructor looks up the
 * toolbar, seven rows and seven result views by id and assigns them to the activity's fields. It
 * also gives each row a click listener that calls the activity method of the same name. The row
 * views are kept here as well so that unbind can detach those listeners. unbind clears every field
 * it set and can run once; a second call throws IllegalStateException.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ResearchNewbornActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ResearchNewbornActivity target;

  /**
   * Row views are held here so unbind can remove their listeners after the activity's fields have
   * been nulled.
   */
  private View rl1View;
  private View rl2View;
  private View rl3View;
  private View rl4View;
  private View rl5View;
  private View rl6View;
  private View rl7View;

  @UiThread
  public ResearchNewbornActivity_ViewBinding(ResearchNewbornActivity target) {
    // Searches from the window's decor view, so the content view must already be set, as onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResearchNewbornActivity_ViewBinding(final ResearchNewbornActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field when an id is missing or has
    // another view type, so a layout mismatch fails at bind time rather than as a null later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'rl1'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // The debouncing listener drops repeat clicks that land in the same frame, so a fast double
    // tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'rl2'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'rl3'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'rl4'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl4();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'rl5'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl5();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'rl6'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl6();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl7, "field 'rl7' and method 'rl7'");
    target.rl7 = Utils.castView(view, R.id.rl7, "field 'rl7'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl7();
      }
    });
    // Result views only display values and get no listener.
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tvResult1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tvResult2, "field 'tvResult2'", TextView.class);
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tvResult3, "field 'tvResult3'", TextView.class);
    target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tvResult4, "field 'tvResult4'", TextView.class);
    target.tvResult5 = Utils.findRequiredViewAsType(source, R.id.tvResult5, "field 'tvResult5'", TextView.class);
    target.tvResult6 = Utils.findRequiredViewAsType(source, R.id.tvResult6, "field 'tvResult6'", TextView.class);
    target.tvResult7 = Utils.findRequiredViewAsType(source, R.id.tvResult7, "field 'tvResult7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResearchNewbornActivity target = this.target;
    // Nulling target before clearing fields makes any later unbind fail fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl5 = null;
    target.rl6 = null;
    target.rl7 = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvResult3 = null;
    target.tvResult4 = null;
    target.tvResult5 = null;
    target.tvResult6 = null;
    target.tvResult7 = null;

    // Listeners are detached through the held references, which stay valid after the activity's
    // own fields were cleared above.
    rl1View.setOnClickListener(null);
    rl1View = null;
    rl2View.setOnClickListener(null);
    rl2View = null;
    rl3View.setOnClickListener(null);
    rl3View = null;
    rl4View.setOnClickListener(null);
    rl4View = null;
    rl5View.setOnClickListener(null);
    rl5View = null;
    rl6View.setOnClickListener(null);
    rl6View = null;
    rl7View.setOnClickListener(null);
    rl7View = null;
  }
}
