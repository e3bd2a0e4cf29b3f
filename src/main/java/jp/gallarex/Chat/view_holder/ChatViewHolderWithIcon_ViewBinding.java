/*
 * Looks up the icon, text and image views for ChatViewHolderWithIcon by id, throwing if any of
 * them is absent, and clears all three on unbind.
 */
package jp.gallarex.Chat.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChatViewHolderWithIcon_ViewBinding implements Unbinder {
  private ChatViewHolderWithIcon target;

  public ChatViewHolderWithIcon_ViewBinding(ChatViewHolderWithIcon target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChatViewHolderWithIcon target = this.target;
    // unbind works only once; the target is dropped on the first call, so a repeat call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.text = null;
    target.image = null;
  }
}
