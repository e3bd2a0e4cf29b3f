/*
 * Connects TextInputActivity's annotated fields to views looked up by id under a root view. It
 * routes clicks on the recover, time and next buttons to the activity's matching methods. The
 * three clickable views are also kept here, so unbind() can detach their listeners after it nulls
 * every bound field.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class TextInputActivity_ViewBinding implements Unbinder {
  private TextInputActivity target;

  private View buttonRecoverView;
  private View buttonTimeView;
  private View btnNextView;

  public TextInputActivity_ViewBinding(TextInputActivity target) {
    // With only the activity given, the window's decor view is the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TextInputActivity_ViewBinding(final TextInputActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field description if the id is missing or has
    // the wrong type, so a layout mismatch shows up at bind time.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.buttonRecover, "field 'buttonRecover' and method 'buttonRecoverOnClick'");
    target.buttonRecover = Utils.castView(view, R.id.buttonRecover, "field 'buttonRecover'", Button.class);
    buttonRecoverView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // handler such as btnNext does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonRecoverOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonTime, "field 'buttonTime' and method 'buttonTime'");
    target.buttonTime = Utils.castView(view, R.id.buttonTime, "field 'buttonTime'", Button.class);
    buttonTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnNext();
      }
    });
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    TextInputActivity target = this.target;
    // A second unbind() throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.editText = null;
    target.buttonRecover = null;
    target.buttonTime = null;
    target.btnNext = null;
    target.appbar = null;

    // Removing the listeners stops the views from keeping the activity reachable through them.
    buttonRecoverView.setOnClickListener(null);
    buttonRecoverView = null;
    buttonTimeView.setOnClickListener(null);
    buttonTimeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
