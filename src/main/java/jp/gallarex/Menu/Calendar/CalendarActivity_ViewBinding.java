/*
 * Assigns each view field of CalendarActivity from the view with the matching id in a source view,
 * and wires the add button's clicks to btnAddNew. unbind reverses this by nulling the fields and
 * removing the click listener.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.sundeepk.compactcalendarview.CompactCalendarView;

import jp.gallarex.R;

public class CalendarActivity_ViewBinding implements Unbinder {
  private CalendarActivity target;

  private View btnAddNewView;

  public CalendarActivity_ViewBinding(CalendarActivity target) {
    // Uses the window's decor view as the source, so ids are looked up in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public CalendarActivity_ViewBinding(final CalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found or the view has another type, so every
    // field is non-null once construction ends.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.compactCalendarView = Utils.findRequiredViewAsType(source, R.id.compactCalendarView, "field 'compactCalendarView'", CompactCalendarView.class);
    target.relativeLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.relativeLayoutEmpty, "field 'relativeLayoutEmpty'", RelativeLayout.class);
    target.textViewEmpty = Utils.findRequiredViewAsType(source, R.id.textViewEmpty, "field 'textViewEmpty'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tvLine, "field 'tvLine'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    // Kept so unbind can later detach the click listener from this view.
    btnAddNewView = view;
    // DebouncingOnClickListener suppresses clicks that arrive before the previous click has been
    // released, so a quick double tap calls btnAddNew once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.baseLayout, "field 'baseLayout'", LinearLayout.class);
    target.hideLayout = Utils.findRequiredViewAsType(source, R.id.hideLayout, "field 'hideLayout'", LinearLayout.class);
    target.hideTextView = Utils.findRequiredViewAsType(source, R.id.hideTextView, "field 'hideTextView'", TextView.class);
    target.hideCheckBox = Utils.findRequiredViewAsType(source, R.id.hideCheckBox, "field 'hideCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    CalendarActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.compactCalendarView = null;
    target.relativeLayoutEmpty = null;
    target.textViewEmpty = null;
    target.tvLine = null;
    target.listView = null;
    target.btnAddNew = null;
    target.baseLayout = null;
    target.hideLayout = null;
    target.hideTextView = null;
    target.hideCheckBox = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    btnAddNewView.setOnClickListener(null);
    btnAddNewView = null;
  }
}
