/*
 * Binds SelectNewBillRequestActivity's root, toolbar and app bar, and makes its two RelativeLayout
 * panels clickable, routing the top one to onTopRL and the bottom one to onBottomRL. Each lookup
 * is required and throws during construction, naming the field, if the id is absent or the view
 * has another type. Both panel views are kept so unbind can detach their listeners after nulling
 * the activity's fields.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class SelectNewBillRequestActivity_ViewBinding implements Unbinder {
  private SelectNewBillRequestActivity target;

  private View onTopRLView;

  private View onBottomRLView;

  public SelectNewBillRequestActivity_ViewBinding(SelectNewBillRequestActivity target) {
    // Without an explicit source, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectNewBillRequestActivity_ViewBinding(final SelectNewBillRequestActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // One view serves as both the field and the click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.onTopRL, "field 'onTopRL' and method 'onTopRL'");
    target.onTopRL = Utils.castView(view, R.id.onTopRL, "field 'onTopRL'", RelativeLayout.class);
    onTopRLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopRL();
      }
    });
    view = Utils.findRequiredView(source, R.id.onBottomRL, "field 'onBottomRL' and method 'onBottomRL'");
    target.onBottomRL = Utils.castView(view, R.id.onBottomRL, "field 'onBottomRL'", RelativeLayout.class);
    onBottomRLView = view;
    // Each panel gets its own debouncing listener, so rapid repeat taps on a panel trigger its
    // handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomRL();
      }
    });
  }

  @Override
  public void unbind() {
    SelectNewBillRequestActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.appbar = null;
    target.onTopRL = null;
    target.onBottomRL = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    onTopRLView.setOnClickListener(null);
    onTopRLView = null;
    onBottomRLView.setOnClickListener(null);
    onBottomRLView = null;
  }
}
