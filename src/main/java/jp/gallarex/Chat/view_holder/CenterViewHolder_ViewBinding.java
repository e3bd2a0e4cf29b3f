/*
 * Wires CenterViewHolder's text field to the view with id text, failing if that view is missing,
 * and clears it again on unbind.
 */
package jp.gallarex.Chat.view_holder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class CenterViewHolder_ViewBinding implements Unbinder {
  private CenterViewHolder target;

  public CenterViewHolder_ViewBinding(CenterViewHolder target, View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    CenterViewHolder target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
