/*
 * Connects IngestDetailActivity's annotated view fields to views in its layout and clears them
 * again. ButterKnife.bind(this) in onCreate builds an instance through the one-argument
 * constructor, which searches the window's decor view. Each lookup throws, naming the field, if
 * its id is missing or has another type. unbind nulls the same fields and empties the binder.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class IngestDetailActivity_ViewBinding implements Unbinder {
  private IngestDetailActivity target;

  public IngestDetailActivity_ViewBinding(IngestDetailActivity target) {
    // The decor view contains everything from setContentView, so binding must follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public IngestDetailActivity_ViewBinding(IngestDetailActivity target, View source) {
    this.target = target;

    // The quoted field description appears in the exception when the view is missing or has the
    // wrong type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.deleteButton = Utils.findRequiredViewAsType(source, R.id.deleteButton, "field 'deleteButton'", ImageButton.class);
    target.editButton = Utils.findRequiredViewAsType(source, R.id.editButton, "field 'editButton'", ImageButton.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.dateTextView, "field 'dateTextView'", TextView.class);
    target.registerTitleTextView = Utils.findRequiredViewAsType(source, R.id.registerTitleTextView, "field 'registerTitleTextView'", TextView.class);
    target.registerTextView = Utils.findRequiredViewAsType(source, R.id.registerTextView, "field 'registerTextView'", TextView.class);
    target.bottomAreaLayout = Utils.findRequiredViewAsType(source, R.id.bottomAreaLayout, "field 'bottomAreaLayout'", RelativeLayout.class);
    target.remarkTitleTextView = Utils.findRequiredViewAsType(source, R.id.remarkTitleTextView, "field 'remarkTitleTextView'", TextView.class);
    target.remarkTextView = Utils.findRequiredViewAsType(source, R.id.remarkTextView, "field 'remarkTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields, so a second unbind throws IllegalStateException
    // instead of running again.
    IngestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.deleteButton = null;
    target.editButton = null;
    target.dateTextView = null;
    target.registerTitleTextView = null;
    target.registerTextView = null;
    target.bottomAreaLayout = null;
    target.remarkTitleTextView = null;
    target.remarkTextView = null;
  }
}
