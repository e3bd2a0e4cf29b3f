/*
 * Connects an AlbumPagerActivity to its root layout, toolbar and tab strip by looking each one up
 * by id and assigning it to the activity's fields. unbind sets those fields back to null. It may
 * run only once, because it clears the target and a second call then throws.
 */
package jp.gallarex.Menu.Album;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

public class AlbumPagerActivity_ViewBinding implements Unbinder {
  private AlbumPagerActivity target;

  public AlbumPagerActivity_ViewBinding(AlbumPagerActivity target) {
    // With no source view given, the search starts from the window's decor view, so every view in
    // the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumPagerActivity_ViewBinding(AlbumPagerActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
  }

  @Override
  public void unbind() {
    AlbumPagerActivity target = this.target;
    // This guard turns a repeated unbind into a clear error instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.viewpagertab = null;
  }
}
