/*
 * Connects a CreateNewDiaryForGuardianActivity to its layout. The constructor looks up each
 * required view by id, stores it in the activity's fields, and attaches debounced click listeners
 * that forward to the activity's handler methods. The views that carry listeners are also kept in
 * the viewSource fields so that unbind can later detach them. Construction must happen after the
 * activity's content view is set. Unbind may run only once, and after it the activity's view
 * fields are null.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CreateNewDiaryForGuardianActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; that null is what makes a second unbind call fail.
   */
  private CreateNewDiaryForGuardianActivity target;

  /**
   * viewSource through viewSource9 each keep one view that received a click listener, in the order
   * the listeners were attached, so unbind can remove exactly those listeners.
   */
  private View viewSource;

  private View viewSource1;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  private View viewSource5;

  private View viewSource6;

  private View viewSource7;

  private View viewSource8;

  private View viewSource9;

  public CreateNewDiaryForGuardianActivity_ViewBinding(CreateNewDiaryForGuardianActivity target) {
    // Uses the window's decor view as the search root, so every id below must be somewhere in the
    // activity's current content; calling this before setContentView makes the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewDiaryForGuardianActivity_ViewBinding(final CreateNewDiaryForGuardianActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException when the id is absent or the view is
    // of another type; the quoted text names the field or method in that message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // btnNext is both a field and a click target, so the view is looked up once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    viewSource = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable it posts, so a quick double tap reaches btnNext once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    target.foodLNText = Utils.findRequiredViewAsType(source, R.id.foodLNText, "field 'foodLNText'", TextView.class);
    target.poopLNText = Utils.findRequiredViewAsType(source, R.id.poopLNText, "field 'poopLNText'", TextView.class);
    target.sleepLNText = Utils.findRequiredViewAsType(source, R.id.sleepLNText, "field 'sleepLNText'", TextView.class);
    target.foodTMText = Utils.findRequiredViewAsType(source, R.id.foodTMText, "field 'foodTMText'", TextView.class);
    target.poopTMText = Utils.findRequiredViewAsType(source, R.id.poopTMText, "field 'poopTMText'", TextView.class);
    target.awakeTMText = Utils.findRequiredViewAsType(source, R.id.awakeTMText, "field 'awakeTMText'", TextView.class);
    target.pickerText = Utils.findRequiredViewAsType(source, R.id.pickerText, "field 'pickerText'", TextView.class);
    target.pickTimeText = Utils.findRequiredViewAsType(source, R.id.pickTimeText, "field 'pickTimeText'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    target.displayNameLastPoop = Utils.findRequiredViewAsType(source, R.id.displayNameLastPoop, "field 'displayNameLastPoop'", ImageView.class);
    target.displayNameTodayPoop = Utils.findRequiredViewAsType(source, R.id.displayNameTodayPoop, "field 'displayNameTodayPoop'", ImageView.class);
    target.temperatureText = Utils.findRequiredViewAsType(source, R.id.temperatureText, "field 'temperatureText'", TextView.class);
    target.injuryText = Utils.findRequiredViewAsType(source, R.id.injuryText, "field 'injuryText'", TextView.class);
    // The remaining layouts are click targets only: no activity field keeps them, and only
    // viewSource1 to viewSource9 hold them.
    view = Utils.findRequiredView(source, R.id.poopLNLayout, "method 'poopLNOnClick'");
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poopLNOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sleepLNLayout, "method 'sleepLNOnClick'");
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sleepLNOnClick();
      }
    });
    // The foodLNLayout row forwards to dinnerLNOnClick, not to a method named after food.
    view = Utils.findRequiredView(source, R.id.foodLNLayout, "method 'dinnerLNOnClick'");
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dinnerLNOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.foodTMLayout, "method 'foodTMOnClick'");
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.foodTMOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.poopTMLayout, "method 'poopTMOnClick'");
    viewSource5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.poopTMOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.awakeTMLayout, "method 'awakeTMOnClick'");
    viewSource6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.awakeTMOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeViewPickup, "method 'relativeViewPickupOnClick'");
    viewSource7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relativeViewPickupOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature, "method 'temperatureOnClick'");
    viewSource8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.temperatureOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.injury, "method 'injuryOnClick'");
    viewSource9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.injuryOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewDiaryForGuardianActivity target = this.target;
    // A second unbind, or any call after target has been cleared, stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be collected even while the activity object
    // lives on.
    target.root = null;
    target.toolbar = null;
    target.btnNext = null;
    target.foodLNText = null;
    target.poopLNText = null;
    target.sleepLNText = null;
    target.foodTMText = null;
    target.poopTMText = null;
    target.awakeTMText = null;
    target.pickerText = null;
    target.pickTimeText = null;
    target.ivAvatar = null;
    target.displayNameLastPoop = null;
    target.displayNameTodayPoop = null;
    target.temperatureText = null;
    target.injuryText = null;

    // Each anonymous listener captured target, so removing it from its view drops that view's hold
    // on the activity.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
  }
}
