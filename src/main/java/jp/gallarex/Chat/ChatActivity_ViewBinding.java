/*
 * Connects ChatActivity's view fields to the views in its layout, and forwards text changes in the
 * input box to onInputChanged; unbind undoes both. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time with the field name in the message.
 */
package jp.gallarex.Chat;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Keeps the input view and its watcher, so unbind can detach the listener from the same view.
   */
  private View view2131297013;

  private TextWatcher view2131297013TextWatcher;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchOrInvitationCode = Utils.findRequiredViewAsType(source, R.id.searchOrInvitationCode, "field 'searchOrInvitationCode'", ViewGroup.class);
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", Button.class);
    target.inputFrame = Utils.findRequiredViewAsType(source, R.id.inputFrame, "field 'inputFrame'", ViewGroup.class);
    // The input is fetched as a plain View first, because the same reference is needed both as the
    // EditText field and for attaching the watcher.
    view = Utils.findRequiredView(source, R.id.input, "field 'input' and method 'onInputChanged'");
    target.input = Utils.castView(view, R.id.input, "field 'input'", EditText.class);
    view2131297013 = view;
    view2131297013TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged is forwarded; the before and after callbacks do nothing.
        target.onInputChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131297013TextWatcher);
    target.send = Utils.findRequiredViewAsType(source, R.id.send, "field 'send'", Button.class);
    target.bottomFrame = Utils.findRequiredViewAsType(source, R.id.bottomFrame, "field 'bottomFrame'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.searchOrInvitationCode = null;
    target.action = null;
    target.inputFrame = null;
    target.input = null;
    target.send = null;
    target.bottomFrame = null;
    target.progressBar = null;

    ((TextView) view2131297013).removeTextChangedListener(view2131297013TextWatcher);
    view2131297013TextWatcher = null;
    view2131297013 = null;
  }
}
