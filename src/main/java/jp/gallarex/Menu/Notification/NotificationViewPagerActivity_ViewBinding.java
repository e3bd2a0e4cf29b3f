package jp.gallarex.Menu.Notification;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

public class NotificationViewPagerActivity_ViewBinding implements Unbinder {
  private NotificationViewPagerActivity target;

  public NotificationViewPagerActivity_ViewBinding(NotificationViewPagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationViewPagerActivity_ViewBinding(NotificationViewPagerActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    NotificationViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpagertab = null;
  }
}
