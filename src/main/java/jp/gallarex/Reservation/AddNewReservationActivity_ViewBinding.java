/*
 * Binds each view field of AddNewReservationActivity to the layout view with the matching id, and
 * clears them again on unbind. A binding instance is built once the layout is in place; it looks
 * up every view under a root view and stores it, cast to the field's type, straight into the
 * activity's fields. Lookup is by id alone, so a field may carry a different name than its id.
 * unbind releases the activity and empties all the same fields, and it may run only once per
 * binding.
 */
package jp.gallarex.Reservation;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

/**
 * Holds the bound activity only between construction and unbind; no view references are kept here,
 * only on the target itself.
 */
public class AddNewReservationActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is what marks the binding as already
   * cleared.
   */
  private AddNewReservationActivity target;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView; before
   * that the ids below are not in the hierarchy and the required lookups fail.
   */
  public AddNewReservationActivity_ViewBinding(AddNewReservationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: if an id is absent under source or the view is not of the requested
   * class, the library throws, and the quoted field text names the culprit in the message.
   */
  public AddNewReservationActivity_ViewBinding(AddNewReservationActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.title1num = Utils.findRequiredViewAsType(source, R.id.title_1_num, "field 'title1num'", TextView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", TextView.class);
    // The id and field names differ here: editTextDate feeds editStartDate and editTextTime feeds
    // editStartTime, so renaming either side means editing this mapping.
    target.editStartDate = Utils.findRequiredViewAsType(source, R.id.editTextDate, "field 'editStartDate'", MaterialEditText.class);
    target.editStartTime = Utils.findRequiredViewAsType(source, R.id.editTextTime, "field 'editStartTime'", MaterialEditText.class);
    // Typed as the generic ViewGroup, so the layout may use any container for this id without
    // breaking the cast.
    target.endTimeGroup = Utils.findRequiredViewAsType(source, R.id.endTimeGroup, "field 'endTimeGroup'", ViewGroup.class);
    target.editEndDate = Utils.findRequiredViewAsType(source, R.id.editEndDate, "field 'editEndDate'", MaterialEditText.class);
    target.rlBody = Utils.findRequiredViewAsType(source, R.id.rlBody, "field 'rlBody'", RelativeLayout.class);
    target.title2num = Utils.findRequiredViewAsType(source, R.id.title_2_num, "field 'title2num'", TextView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", TextView.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.editTextTitle, "field 'editTextTitle'", MaterialEditText.class);
    target.editTextDetail = Utils.findRequiredViewAsType(source, R.id.editTextDetail, "field 'editTextDetail'", MaterialEditText.class);
    // editEndTime is looked up after the detail fields, but order does not matter since each
    // lookup is independent.
    target.editEndTime = Utils.findRequiredViewAsType(source, R.id.editEndTime, "field 'editEndTime'", MaterialEditText.class);
    target.detailBody = Utils.findRequiredViewAsType(source, R.id.detailBody, "field 'detailBody'", RelativeLayout.class);
    target.title3num = Utils.findRequiredViewAsType(source, R.id.title_3_num, "field 'title3num'", TextView.class);
    target.title3 = Utils.findRequiredViewAsType(source, R.id.title_3, "field 'title3'", TextView.class);
    target.capacityEditText = Utils.findRequiredViewAsType(source, R.id.capacityEditText, "field 'capacityEditText'", MaterialEditText.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.priceEditText, "field 'priceEditText'", MaterialEditText.class);
    target.classRoomTeacherText = Utils.findRequiredViewAsType(source, R.id.classRoomTeacherText, "field 'classRoomTeacherText'", MaterialEditText.class);
    target.dueDateLayout = Utils.findRequiredViewAsType(source, R.id.dueDateLayout, "field 'dueDateLayout'", LinearLayout.class);
    // Again a mismatched pair: the id dueTextDate is stored in dueDateText, while dueTextTime
    // keeps its own name.
    target.dueDateText = Utils.findRequiredViewAsType(source, R.id.dueTextDate, "field 'dueDateText'", MaterialEditText.class);
    target.dueTextTime = Utils.findRequiredViewAsType(source, R.id.dueTextTime, "field 'dueTextTime'", MaterialEditText.class);
    target.cbNotification = Utils.findRequiredViewAsType(source, R.id.cbNotification, "field 'cbNotification'", CheckBox.class);
    target.photoImage = Utils.findRequiredViewAsType(source, R.id.photoImage, "field 'photoImage'", ImageView.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.imageCover, "field 'imageCover'", FrameLayout.class);
    target.imageCount = Utils.findRequiredViewAsType(source, R.id.imageCount, "field 'imageCount'", TextView.class);
    target.btnPost = Utils.findRequiredViewAsType(source, R.id.btnPost, "field 'btnPost'", Button.class);
  }

  /**
   * Calling this a second time throws IllegalStateException instead of silently doing nothing.
   */
  @Override
  public void unbind() {
    // Copy to a local and null the field first, so the guard trips on any later call even while
    // the fields are being cleared.
    AddNewReservationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any code touching them after unbind
    // gets a NullPointerException.
    target.toolbar = null;
    target.appbar = null;
    target.title1num = null;
    target.title1 = null;
    target.editStartDate = null;
    target.editStartTime = null;
    target.endTimeGroup = null;
    target.editEndDate = null;
    target.rlBody = null;
    target.title2num = null;
    target.title2 = null;
    target.editTextTitle = null;
    target.editTextDetail = null;
    target.editEndTime = null;
    target.detailBody = null;
    target.title3num = null;
    target.title3 = null;
    target.capacityEditText = null;
    target.priceEditText = null;
    target.classRoomTeacherText = null;
    target.dueDateLayout = null;
    target.dueDateText = null;
    target.dueTextTime = null;
    target.cbNotification = null;
    target.photoImage = null;
    target.imageCover = null;
    target.imageCount = null;
    target.btnPost = null;
  }
}
