/*
 * Binds OtherFragment's views and click handlers; ButterKnife finds this class by name when
 * OtherFragment calls ButterKnife.bind(this, view). The constructor resolves each view by id into
 * the fragment's fields and gives each of the eight rows a click listener that calls the matching
 * rl method. unbind reverses this by clearing those fields and removing the listeners. The binding
 * keeps its own references to the clickable views, so it can still detach listeners after the
 * fragment's fields are nulled. unbind may run only once.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class OtherFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind throw.
   */
  private OtherFragment target;

  /**
   * Held apart from target.rl1, so the listener can still be removed after unbind nulls that
   * field.
   */
  private View rl1ClickView;
  private View rl2ClickView;
  private View rl3ClickView;
  private View rl4ClickView;
  private View rl5ClickView;
  private View rl6ClickView;
  private View rl7ClickView;
  private View rl8ClickView;

  @UiThread
  public OtherFragment_ViewBinding(final OtherFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type; the quoted text names the
    // field in that error.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl1, "field 'rl1' and method 'rl1'");
    target.rl1 = Utils.castView(view, R.id.rl1, "field 'rl1'", RelativeLayout.class);
    rl1ClickView = view;
    // DebouncingOnClickListener drops further clicks until a task it posts to the main thread
    // re-enables clicking, so a quick double tap calls rl1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl1();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl2, "field 'rl2' and method 'rl2'");
    target.rl2 = Utils.castView(view, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    rl2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl2();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl3, "field 'rl3' and method 'rl3'");
    target.rl3 = Utils.castView(view, R.id.rl3, "field 'rl3'", RelativeLayout.class);
    rl3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl3();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl4, "field 'rl4' and method 'rl4'");
    target.rl4 = Utils.castView(view, R.id.rl4, "field 'rl4'", RelativeLayout.class);
    rl4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl4();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl5, "field 'rl5' and method 'rl5'");
    target.rl5 = Utils.castView(view, R.id.rl5, "field 'rl5'", RelativeLayout.class);
    rl5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl5();
      }
    });
    // rl6 is bound and given a listener even when onViewCreated later hides it.
    view = Utils.findRequiredView(source, R.id.rl6, "field 'rl6' and method 'rl6'");
    target.rl6 = Utils.castView(view, R.id.rl6, "field 'rl6'", RelativeLayout.class);
    rl6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl6();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl7, "field 'rl7' and method 'rl7'");
    target.rl7 = Utils.castView(view, R.id.rl7, "field 'rl7'", RelativeLayout.class);
    rl7ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl7();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl8, "field 'rl8' and method 'rl8'");
    target.rl8 = Utils.castView(view, R.id.rl8, "field 'rl8'", RelativeLayout.class);
    rl8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl8();
      }
    });
    // tvResult1 is the only bound view without a click handler, so it needs no entry among the
    // click-view fields.
    target.tvResult1 = Utils.findRequiredViewAsType(source, R.id.tvResult1, "field 'tvResult1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherFragment target = this.target;
    // A second call finds target already null and fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the fragment no longer holds views from the destroyed layout.
    target.mSwipeRefreshLayout = null;
    target.rl1 = null;
    target.rl2 = null;
    target.rl3 = null;
    target.rl4 = null;
    target.rl5 = null;
    target.rl6 = null;
    target.rl7 = null;
    target.rl8 = null;
    target.tvResult1 = null;

    // Removing each listener drops the anonymous class's reference to target, and only after that
    // is the stored view reference cleared.
    rl1ClickView.setOnClickListener(null);
    rl1ClickView = null;
    rl2ClickView.setOnClickListener(null);
    rl2ClickView = null;
    rl3ClickView.setOnClickListener(null);
    rl3ClickView = null;
    rl4ClickView.setOnClickListener(null);
    rl4ClickView = null;
    rl5ClickView.setOnClickListener(null);
    rl5ClickView = null;
    rl6ClickView.setOnClickListener(null);
    rl6ClickView = null;
    rl7ClickView.setOnClickListener(null);
    rl7ClickView = null;
    rl8ClickView.setOnClickListener(null);
    rl8ClickView = null;
  }
}
