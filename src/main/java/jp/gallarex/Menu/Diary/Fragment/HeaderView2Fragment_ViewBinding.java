/*
 * Wires the three views HeaderView2Fragment binds, rlClock, ivClock and root, by looking each id
 * up in the inflated view and failing when one is missing or of another type; unbind clears them
 * and throws if called twice.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class HeaderView2Fragment_ViewBinding implements Unbinder {
  private HeaderView2Fragment target;

  public HeaderView2Fragment_ViewBinding(HeaderView2Fragment target, View source) {
    this.target = target;

    target.rlClock = Utils.findRequiredViewAsType(source, R.id.rlClock, "field 'rlClock'", RelativeLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.ivClock, "field 'ivClock'", ImageView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HeaderView2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes the guard above catch any later call.
    this.target = null;

    target.rlClock = null;
    target.ivClock = null;
    target.root = null;
  }
}
