/*
 * Links FoodActivity's annotated fields to the views in its layout and sends taps on the three
 * meal slots to its click methods. The constructor looks up each view, stores it in the target
 * field and keeps the three slot views so their listeners can be removed later. unbind clears the
 * fields and the listeners, and it can be called only once.
 */
package jp.gallarex.Menu.Food;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import jp.gallarex.R;

public class FoodActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null and throws.
   */
  private FoodActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View rlMorningClick;
  private View rlNoonClick;
  private View rlNightClick;

  /**
   * Searches from the window's decor view, so it must run after setContentView; FoodActivity calls
   * bind straight after setting its layout.
   */
  public FoodActivity_ViewBinding(FoodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FoodActivity_ViewBinding(final FoodActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has a different type, and the
    // quoted text names the field in the error.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactCalendarView, "field 'compactCalendarView'", CompactCalendarView.class);
    // The same view serves as both the field and the click source, so the description mentions
    // both.
    view = Utils.findRequiredView(source, R.id.rlMorning, "field 'rlMorning' and method 'rlMorning'");
    target.rlMorning = Utils.castView(view, R.id.rlMorning, "field 'rlMorning'", RelativeLayout.class);
    rlMorningClick = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlMorning();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNoon, "field 'rlNoon' and method 'rlNoon'");
    target.rlNoon = Utils.castView(view, R.id.rlNoon, "field 'rlNoon'", RelativeLayout.class);
    rlNoonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNoon();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNight, "field 'rlNight' and method 'rlNight'");
    target.rlNight = Utils.castView(view, R.id.rlNight, "field 'rlNight'", RelativeLayout.class);
    rlNightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNight();
      }
    });
    target.imageViewMorning = Utils.findRequiredViewAsType(source, R.id.imageViewMorning, "field 'imageViewMorning'", ImageView.class);
    target.imageViewNoon = Utils.findRequiredViewAsType(source, R.id.imageViewNoon, "field 'imageViewNoon'", ImageView.class);
    target.imageViewNight = Utils.findRequiredViewAsType(source, R.id.imageViewNight, "field 'imageViewNight'", ImageView.class);
    target.textViewMorning = Utils.findRequiredViewAsType(source, R.id.textViewMorning, "field 'textViewMorning'", TextView.class);
    target.textViewNoon = Utils.findRequiredViewAsType(source, R.id.textViewNoon, "field 'textViewNoon'", TextView.class);
    target.textViewNight = Utils.findRequiredViewAsType(source, R.id.textViewNight, "field 'textViewNight'", TextView.class);
  }

  /**
   * Clears the fields before the listeners, so after this call no slot tap reaches the activity.
   */
  @Override
  public void unbind() {
    FoodActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.compactCalendarView = null;
    target.rlMorning = null;
    target.rlNoon = null;
    target.rlNight = null;
    target.imageViewMorning = null;
    target.imageViewNoon = null;
    target.imageViewNight = null;
    target.textViewMorning = null;
    target.textViewNoon = null;
    target.textViewNight = null;

    rlMorningClick.setOnClickListener(null);
    rlMorningClick = null;
    rlNoonClick.setOnClickListener(null);
    rlNoonClick = null;
    rlNightClick.setOnClickListener(null);
    rlNightClick = null;
  }
}
