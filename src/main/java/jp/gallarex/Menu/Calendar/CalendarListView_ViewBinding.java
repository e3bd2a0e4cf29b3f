/*
 * Looks up the eight child views of CalendarListView by id, stores them in its fields, and nulls
 * them again in unbind. unbind works once; a second call throws IllegalStateException.
 */
package jp.gallarex.Menu.Calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class CalendarListView_ViewBinding implements Unbinder {
  private CalendarListView target;

  public CalendarListView_ViewBinding(CalendarListView target) {
    // The view is its own search root, so the ids must belong to its own children and not to other
    // parts of the screen.
    this(target, target);
  }

  public CalendarListView_ViewBinding(CalendarListView target, View source) {
    this.target = target;

    target.imAvatar = Utils.findRequiredViewAsType(source, R.id.imAvatar, "field 'imAvatar'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textViewDate, "field 'textViewDate'", TextView.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.textViewTitle, "field 'textViewTitle'", TextView.class);
    target.textViewBody = Utils.findRequiredViewAsType(source, R.id.textViewBody, "field 'textViewBody'", TextView.class);
    target.imDot = Utils.findRequiredViewAsType(source, R.id.imDot, "field 'imDot'", ImageView.class);
    target.questionIcon = Utils.findRequiredViewAsType(source, R.id.questionIcon, "field 'questionIcon'", ImageView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CalendarListView target = this.target;
    // Once target is null the bindings are gone, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imAvatar = null;
    target.textViewName = null;
    target.textViewDate = null;
    target.textViewTitle = null;
    target.textViewBody = null;
    target.imDot = null;
    target.questionIcon = null;
    target.imageArrow = null;
  }
}
