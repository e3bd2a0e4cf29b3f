/*
 * Connects a ChooseCreateUserActivity to its layout. The constructor looks up required views from
 * a source view, stores root, textViewTitle and rl3 in the activity's fields, and puts debouncing
 * click listeners on four views that call the activity's rl3, back, rl1 and rl2 methods. The
 * clicked views are kept in fields so that unbind can remove their listeners later. unbind clears
 * everything the constructor set and works only once.
 */
package jp.gallarex.CreateUser;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChooseCreateUserActivity_ViewBinding implements Unbinder {
  private ChooseCreateUserActivity target;

  private View rl3ClickView;

  private View backClickView;

  private View rl1ClickView;

  private View rl2ClickView;

  /**
   * The window's decor view is the lookup root, and findRequiredView throws when an id is absent,
   * so the activity's content view must be set before this runs.
   */
  public ChooseCreateUserActivity_ViewBinding(ChooseCreateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseCreateUserActivity_ViewBinding(final ChooseCreateUserActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    // rl3 is both a bound field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'rl3'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl3();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl1, "method 'rl1'");
    rl1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "method 'rl2'");
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl2();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseCreateUserActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.textViewTitle = null;
    target.rl3 = null;

    // Each anonymous listener captures the activity, so removing the listeners drops those
    // references along with the stored views.
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
  }
}
