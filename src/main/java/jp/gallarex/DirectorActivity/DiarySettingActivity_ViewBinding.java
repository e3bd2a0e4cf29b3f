/*
 * Fills the toolbar and switch fields of DiarySettingActivity from a root view and sends clicks on
 * the switch to switchEasyMode through a debouncing listener. The one-argument constructor uses
 * the window's decor view, and unbind clears the fields and the listener.
 */
package jp.gallarex.DirectorActivity;

import android.view.View;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DiarySettingActivity_ViewBinding implements Unbinder {
  private DiarySettingActivity target;

  /**
   * Holds the switch view so unbind can remove its listener.
   */
  private View view2131297614;

  public DiarySettingActivity_ViewBinding(DiarySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiarySettingActivity_ViewBinding(final DiarySettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.switchEasyMode, "field 'switchEasyMode' and method 'switchEasyMode'");
    target.switchEasyMode = Utils.castView(view, R.id.switchEasyMode, "field 'switchEasyMode'", Switch.class);
    view2131297614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchEasyMode();
      }
    });
  }

  @Override
  public void unbind() {
    DiarySettingActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchEasyMode = null;

    view2131297614.setOnClickListener(null);
    view2131297614 = null;
  }
}
