/*
 * Binds MapActivity's send and cancel buttons and its input text view from the given root into its
 * fields; unbind() clears them again, and a second unbind throws IllegalStateException.
 */
package jp.gallarex.Chat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  /**
   * Searches the window's decor view, so the content view must be set first.
   */
  public MapActivity_ViewBinding(MapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MapActivity_ViewBinding(MapActivity target, View source) {
    this.target = target;

    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", Button.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", TextView.class);
  }

  @Override
  public void unbind() {
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.send = null;
    target.cancel = null;
    target.input = null;
  }
}
