/*
 * Connects the views of a layout to fields of ResearchMilestonesActivity and routes clicks back to
 * it, following ButterKnife's Unbinder contract. The constructor finds a toolbar, twelve clickable
 * rows rl1 to rl12 and twelve text views tvResult1 to tvResult12 under a root view, and stores
 * each on the activity. Each row gets a listener that calls the activity method of the same name,
 * and the row views are also kept here so that unbind can detach those listeners later. unbind may
 * run once per binding: it clears every field it set on the activity, then the listeners.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

/**
 * Holds the activity and the twelve row views between construction and unbind; a null target marks
 * a binding that was already cleared.
 */
public class ResearchMilestonesActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled as the first step of unbind, which is how a second unbind
   * call is detected.
   */
  private ResearchMilestonesActivity target;

  /**
   * Kept only so unbind can remove the listener set on this row; rl2View through rl12View do the
   * same for their rows.
   */
  private View rl1View;

  private View rl2View;

  private View rl3View;

  private View rl4View;

  private View rl5View;

  private View rl6View;

  private View rl7View;

  private View rl8View;

  private View rl9View;

  private View rl10View;

  private View rl11View;

  private View rl12View;

  /**
   * Binds against the window's decor view, so ids are searched across the whole window; the
   * activity's layout must already be set, or the first required lookup fails.
   */
  public ResearchMilestonesActivity_ViewBinding(ResearchMilestonesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws
   * IllegalStateException naming the field, so binding stops at the first mismatch and the fields
   * after it stay unset.
   */
  public ResearchMilestonesActivity_ViewBinding(final ResearchMilestonesActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The row is fetched as a plain View first because the same object serves both as the field
    // value and as the click source.
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'rl1'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still waiting
    // for its re-enable post, so a rapid double tap calls rl1 once; the flag is shared across
    // these listeners, so a tap on another row in that window is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, which is why unbind must clear the listener to
        // release the activity.
        target.rl1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'rl2'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'rl3'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'rl4'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl4();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'rl5'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl5();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'rl6'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl6();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl7, "field 'rl7' and method 'rl7'");
    target.rl7 = Utils.castView(view, R.id.rl7, "field 'rl7'", RelativeLayout.class);
    rl7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl7();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl8, "field 'rl8' and method 'rl8'");
    target.rl8 = Utils.castView(view, R.id.rl8, "field 'rl8'", RelativeLayout.class);
    rl8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl8();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl9, "field 'rl9' and method 'rl9'");
    target.rl9 = Utils.castView(view, R.id.rl9, "field 'rl9'", RelativeLayout.class);
    rl9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl9();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl10, "field 'rl10' and method 'rl10'");
    target.rl10 = Utils.castView(view, R.id.rl10, "field 'rl10'", RelativeLayout.class);
    rl10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl10();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl11, "field 'rl11' and method 'rl11'");
    target.rl11 = Utils.castView(view, R.id.rl11, "field 'rl11'", RelativeLayout.class);
    rl11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl11();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl12, "field 'rl12' and method 'rl12'");
    target.rl12 = Utils.castView(view, R.id.rl12, "field 'rl12'", RelativeLayout.class);
    rl12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl12();
      }
    });
    // The result text views get no listeners, so this class keeps no extra references to them.
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tvResult1, "field 'tvResult1'", TextView.class);
    target.tvResult2 = Utils.findRequiredViewAsType(source, R.id.tvResult2, "field 'tvResult2'", TextView.class);
    target.tvResult3 = Utils.findRequiredViewAsType(source, R.id.tvResult3, "field 'tvResult3'", TextView.class);
    target.tvResult4 = Utils.findRequiredViewAsType(source, R.id.tvResult4, "field 'tvResult4'", TextView.class);
    target.tvResult5 = Utils.findRequiredViewAsType(source, R.id.tvResult5, "field 'tvResult5'", TextView.class);
    target.tvResult6 = Utils.findRequiredViewAsType(source, R.id.tvResult6, "field 'tvResult6'", TextView.class);
    target.tvResult7 = Utils.findRequiredViewAsType(source, R.id.tvResult7, "field 'tvResult7'", TextView.class);
    target.tvResult8 = Utils.findRequiredViewAsType(source, R.id.tvResult8, "field 'tvResult8'", TextView.class);
    target.tvResult9 = Utils.findRequiredViewAsType(source, R.id.tvResult9, "field 'tvResult9'", TextView.class);
    target.tvResult10 = Utils.findRequiredViewAsType(source, R.id.tvResult10, "field 'tvResult10'", TextView.class);
    target.tvResult11 = Utils.findRequiredViewAsType(source, R.id.tvResult11, "field 'tvResult11'", TextView.class);
    target.tvResult12 = Utils.findRequiredViewAsType(source, R.id.tvResult12, "field 'tvResult12'", TextView.class);
  }

  @Override
  public void unbind() {
    ResearchMilestonesActivity target = this.target;
    // Throws on a second call, since the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call sees the binding as already cleared.
    this.target = null;

    // Nulling the activity's fields lets it release its views; activity code that reads these
    // fields after unbind gets null.
    target.toolbar = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl5 = null;
    target.rl6 = null;
    target.rl7 = null;
    target.rl8 = null;
    target.rl9 = null;
    target.rl10 = null;
    target.rl11 = null;
    target.rl12 = null;
    target.tvResult1 = null;
    target.tvResult2 = null;
    target.tvResult3 = null;
    target.tvResult4 = null;
    target.tvResult5 = null;
    target.tvResult6 = null;
    target.tvResult7 = null;
    target.tvResult8 = null;
    target.tvResult9 = null;
    target.tvResult10 = null;
    target.tvResult11 = null;
    target.tvResult12 = null;

    // Removing each listener drops that listener's captured reference to the activity; without
    // this, a row view that outlives the activity would keep the activity reachable.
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
    rl8View.setOnClickListener(null);
    rl8View = null;
    rl9View.setOnClickListener(null);
    rl9View = null;
    rl10View.setOnClickListener(null);
    rl10View = null;
    rl11View.setOnClickListener(null);
    rl11View = null;
    rl12View.setOnClickListener(null);
    rl12View = null;
  }
}
