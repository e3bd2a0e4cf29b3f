/*
 * Binds the pager activity's root layout, toolbar and tab strip from a source view into its
 * fields, and unbind clears them again.
 */
package jp.gallarex.Menu.Diary;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

public class DiaryDetailsPagerActivity_ViewBinding implements Unbinder {
  private DiaryDetailsPagerActivity target;

  public DiaryDetailsPagerActivity_ViewBinding(DiaryDetailsPagerActivity target) {
    // When no source view is given, the window's decor view is used, so the lookups cover the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryDetailsPagerActivity_ViewBinding(DiaryDetailsPagerActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    DiaryDetailsPagerActivity target = this.target;
    // Throws on a second unbind because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.viewpagertab = null;
  }
}
