package jp.gallarex.Menu.Notification;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class NotificationCreateTypeActivity_ViewBinding implements Unbinder {
  private NotificationCreateTypeActivity target;

  private View view2131296756;

  private View view2131296804;

  private View view2131296807;

  private View view2131296811;

  public NotificationCreateTypeActivity_ViewBinding(NotificationCreateTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationCreateTypeActivity_ViewBinding(final NotificationCreateTypeActivity target,
      View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.rlEmergency, "field 'rlEmergency' and method 'rlEmergency'");
    target.rlEmergency = Utils.castView(view, R.id.rlEmergency, "field 'rlEmergency'", RelativeLayout.class);
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlEmergency();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNormal, "field 'rlNormal' and method 'rlNormal'");
    target.rlNormal = Utils.castView(view, R.id.rlNormal, "field 'rlNormal'", RelativeLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNormal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPersonal, "field 'rlPersonal' and method 'rlPersonal'");
    target.rlPersonal = Utils.castView(view, R.id.rlPersonal, "field 'rlPersonal'", RelativeLayout.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNewsletter, "field 'rlNewsletter' and method 'rlNewsletter'");
    target.rlNewsletter = Utils.castView(view, R.id.rlNewsletter, "field 'rlNewsletter'", RelativeLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rlNewsletter();
      }
    });
    target.tvTitleNewsletter = Utils.findRequiredViewAsType(source, R.id.tvTitleNewsletter, "field 'tvTitleNewsletter'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationCreateTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.rlEmergency = null;
    target.rlNormal = null;
    target.rlPersonal = null;
    target.rlNewsletter = null;
    target.tvTitleNewsletter = null;

    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
