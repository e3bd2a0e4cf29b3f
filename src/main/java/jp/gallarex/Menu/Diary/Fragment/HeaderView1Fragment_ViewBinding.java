/*
 * Connects HeaderView1Fragment's view fields to the views of its inflated layout for ButterKnife.
 * ButterKnife.bind(this, view) in the fragment creates an instance of this class with the fragment
 * and root view, and unbind later clears those fields. The fragment's field names and view ids
 * must match the ones looked up here.
 */
package jp.gallarex.Menu.Diary.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class HeaderView1Fragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private HeaderView1Fragment target;

  public HeaderView1Fragment_ViewBinding(HeaderView1Fragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given type. ButterKnife
    // throws if a required view is absent, and the quoted field name appears in that error.
    target.imAvatar = Utils.findRequiredViewAsType(source, R.id.imAvatar, "field 'imAvatar'", CircleImageView.class);
    target.tvLeftStatus = Utils.findRequiredViewAsType(source, R.id.tvLeftStatus, "field 'tvLeftStatus'", TextView.class);
    target.tvLeftTemp = Utils.findRequiredViewAsType(source, R.id.tvLeftTemp, "field 'tvLeftTemp'", TextView.class);
    target.tvLeftSleep = Utils.findRequiredViewAsType(source, R.id.tvLeftSleep, "field 'tvLeftSleep'", TextView.class);
    target.tvLeftFood = Utils.findRequiredViewAsType(source, R.id.tvLeftFood, "field 'tvLeftFood'", TextView.class);
    target.tvLeftFoodDetails = Utils.findRequiredViewAsType(source, R.id.tvLeftFoodDetails, "field 'tvLeftFoodDetails'", TextView.class);
    target.tvRightStatus = Utils.findRequiredViewAsType(source, R.id.tvRightStatus, "field 'tvRightStatus'", TextView.class);
    target.tvRightTemp = Utils.findRequiredViewAsType(source, R.id.tvRightTemp, "field 'tvRightTemp'", TextView.class);
    target.tvRightSleep = Utils.findRequiredViewAsType(source, R.id.tvRightSleep, "field 'tvRightSleep'", TextView.class);
    target.tvRightFood = Utils.findRequiredViewAsType(source, R.id.tvRightFood, "field 'tvRightFood'", TextView.class);
    target.tvRightFoodDetails = Utils.findRequiredViewAsType(source, R.id.tvRightFoodDetails, "field 'tvRightFoodDetails'", TextView.class);
  }

  @Override
  public void unbind() {
    HeaderView1Fragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed views.
    target.imAvatar = null;
    target.tvLeftStatus = null;
    target.tvLeftTemp = null;
    target.tvLeftSleep = null;
    target.tvLeftFood = null;
    target.tvLeftFoodDetails = null;
    target.tvRightStatus = null;
    target.tvRightTemp = null;
    target.tvRightSleep = null;
    target.tvRightFood = null;
    target.tvRightFoodDetails = null;
  }
}
