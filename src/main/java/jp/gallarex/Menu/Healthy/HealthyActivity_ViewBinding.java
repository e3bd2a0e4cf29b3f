/*
 * Binds HealthyActivity's toolbar and tab strip by id, using the window decor view when only the
 * activity is given, and nulls both in unbind.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

/**
 * HealthyActivity_ViewBinding クラスは、ButterKnifeライブラリが自動生成するボイラープレートコード([R]生成)です。
 *
 */


public class HealthyActivity_ViewBinding implements Unbinder {
  private HealthyActivity target;

  /**
   * setContentView must already have run; HealthyActivity binds only after calling it.
   */
  public HealthyActivity_ViewBinding(HealthyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HealthyActivity_ViewBinding(HealthyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    HealthyActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.viewpagertab = null;
  }
}
