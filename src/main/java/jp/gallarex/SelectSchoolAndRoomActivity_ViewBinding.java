/*
 * Connects the list, searchWord and toolbar fields of SelectSchoolAndRoomActivity to views found
 * by id under the decor view or a given source view, and nulls them again in unbind. A missing
 * view, or one of the wrong type, makes findRequiredViewAsType fail with the quoted field
 * description.
 */
package jp.gallarex;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

public class SelectSchoolAndRoomActivity_ViewBinding implements Unbinder {
  private SelectSchoolAndRoomActivity target;

  @UiThread
  public SelectSchoolAndRoomActivity_ViewBinding(SelectSchoolAndRoomActivity target) {
    // The decor view is the search root, so setContentView must run before this binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSchoolAndRoomActivity_ViewBinding(SelectSchoolAndRoomActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.searchWord = Utils.findRequiredViewAsType(source, R.id.searchWord, "field 'searchWord'", MaterialEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SelectSchoolAndRoomActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.searchWord = null;
    target.toolbar = null;
  }
}
