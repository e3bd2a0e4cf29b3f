/*
 * Connects a CreateSchoolAlbum activity to its toolbar and album-name field and sends clicks on
 * the Next button to its buttonNext() method. The button has no field of its own, so it is kept
 * here only so that unbind can remove its click listener. unbind may run only once.
 */
package jp.gallarex.Menu.Album;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class CreateSchoolAlbum_ViewBinding implements Unbinder {
  private CreateSchoolAlbum target;

  private View view7f09011b;

  public CreateSchoolAlbum_ViewBinding(CreateSchoolAlbum target) {
    // With no source view given, the activity's window decor view is used as the root for finding
    // views.
    this(target, target.getWindow().getDecorView());
  }

  public CreateSchoolAlbum_ViewBinding(final CreateSchoolAlbum target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.textAlbum = Utils.findRequiredViewAsType(source, R.id.textAlbum, "field 'textAlbum'", MaterialEditText.class);
    // The Next button is found only so its click can be wired. No field on the target holds it.
    view = Utils.findRequiredView(source, R.id.buttonNext, "method 'buttonNext'");
    view7f09011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonNext();
      }
    });
  }

  @Override
  public void unbind() {
    CreateSchoolAlbum target = this.target;
    // A second unbind throws, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.textAlbum = null;

    view7f09011b.setOnClickListener(null);
    view7f09011b = null;
  }
}
