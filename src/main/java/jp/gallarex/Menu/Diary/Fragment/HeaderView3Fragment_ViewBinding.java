/*
 * Binds gridView and noDataTextView of HeaderView3Fragment from the inflated view, failing if
 * either id is missing or of the wrong type; unbind nulls both and throws if called again.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;
import jp.gallarex.utils.ExpandableHeightGridView;

public class HeaderView3Fragment_ViewBinding implements Unbinder {
  private HeaderView3Fragment target;

  public HeaderView3Fragment_ViewBinding(HeaderView3Fragment target, View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", ExpandableHeightGridView.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.noDataTextView, "field 'noDataTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderView3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes the guard above reject any repeat call.
    this.target = null;

    target.gridView = null;
    target.noDataTextView = null;
  }
}
