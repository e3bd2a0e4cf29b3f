/*
 * Binds the diary detail fragment's required views from a source view into its fields and connects
 * the reply button's debounced click to the fragment's btnReply method. The constructor fills the
 * fields, and unbind clears them and detaches the click listener, after which the binding cannot
 * be used again.
 */
package jp.gallarex.Menu.Diary;

import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import jp.gallarex.R;

public class DiaryDetailsFragment_ViewBinding implements Unbinder {
  private DiaryDetailsFragment target;

  /**
   * Keeps the reply button view so that unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view7f0900df;

  public DiaryDetailsFragment_ViewBinding(final DiaryDetailsFragment target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", CoordinatorLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    // The view is looked up once and used for both the field cast and the click listener, so a
    // missing id fails here with a message naming both the field and the method.
    View view = Utils.findRequiredView(source, R.id.btnReply, "field 'btnReply' and method 'btnReply'");
    target.btnReply = Utils.castView(view, R.id.btnReply, "field 'btnReply'", FloatingActionButton.class);
    view7f0900df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnReply();
      }
    });
  }

  @Override
  public void unbind() {
    DiaryDetailsFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.scrollView = null;
    target.contentLayout = null;
    target.btnReply = null;

    view7f0900df.setOnClickListener(null);
    view7f0900df = null;
  }
}
