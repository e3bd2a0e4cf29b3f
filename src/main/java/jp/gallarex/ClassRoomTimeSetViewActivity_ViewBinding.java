/*
 * Looks up four views of ClassRoomTimeSetViewActivity by id and stores them in the activity's
 * fields when constructed, then sets those fields back to null on unbind. Between the two calls
 * the binding holds only the activity reference.
 */
package jp.gallarex;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClassRoomTimeSetViewActivity_ViewBinding implements Unbinder {
  private ClassRoomTimeSetViewActivity target;

  public ClassRoomTimeSetViewActivity_ViewBinding(ClassRoomTimeSetViewActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ClassRoomTimeSetViewActivity_ViewBinding(ClassRoomTimeSetViewActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message if the id is absent or the view
    // has a different type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.userPersonalHeader = Utils.findRequiredViewAsType(source, R.id.userPersonalHeader, "field 'userPersonalHeader'", LinearLayout.class);
    target.useTypeTitleText = Utils.findRequiredViewAsType(source, R.id.use_type_title, "field 'useTypeTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ClassRoomTimeSetViewActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.toolbar = null;
    target.userPersonalHeader = null;
    target.useTypeTitleText = null;
  }
}
