/*
 * Connects GaccomSaveListDetailActivity's annotated view fields to views found under a source view
 * and routes clicks on the description text to the activity's textViewDesc method. The
 * one-argument constructor uses the window's decor view as source, so it must run after
 * setContentView. unbind reverses this: it nulls every field, removes the click listener and
 * rejects a second call.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.gallarex.R;

public class GaccomSaveListDetailActivity_ViewBinding implements Unbinder {
  private GaccomSaveListDetailActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View textViewDescView;

  public GaccomSaveListDetailActivity_ViewBinding(GaccomSaveListDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GaccomSaveListDetailActivity_ViewBinding(final GaccomSaveListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the quoted text names the field
    // in that error message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageViewAvatar = Utils.findRequiredViewAsType(source, R.id.imageViewAvatar, "field 'imageViewAvatar'", CircleImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textViewName, "field 'textViewName'", TextView.class);
    // Looked up once and then cast, because this single view serves both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.textViewDesc, "field 'textViewDesc' and method 'textViewDesc'");
    target.textViewDesc = Utils.castView(view, R.id.textViewDesc, "field 'textViewDesc'", TextView.class);
    textViewDescView = view;
    // Drops further clicks until a reset runs on the next main-thread pass, so a fast double tap
    // opens the browser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewDesc();
      }
    });
    target.unreadBtn = Utils.findRequiredViewAsType(source, R.id.unreadBtn, "field 'unreadBtn'", Button.class);
    target.displayAlertIcon = Utils.findRequiredViewAsType(source, R.id.displayAlertIcon, "field 'displayAlertIcon'", IconicsImageView.class);
    target.rlReminder = Utils.findRequiredViewAsType(source, R.id.rlReminder, "field 'rlReminder'", RelativeLayout.class);
    target.tvReminder = Utils.findRequiredViewAsType(source, R.id.tvReminder, "field 'tvReminder'", TextView.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.tableLayoutImage = Utils.findRequiredViewAsType(source, R.id.tableLayoutImage, "field 'tableLayoutImage'", TableLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled, so a second unbind sees null and
    // throws.
    GaccomSaveListDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.imageViewAvatar = null;
    target.textViewName = null;
    target.textViewDesc = null;
    target.unreadBtn = null;
    target.displayAlertIcon = null;
    target.rlReminder = null;
    target.tvReminder = null;
    target.sv = null;
    target.tableLayoutImage = null;

    // Removing the listener drops the view's reference to the anonymous class that holds the
    // activity.
    textViewDescView.setOnClickListener(null);
    textViewDescView = null;
  }
}
