/*
 * Binds InsertFamilyActivity's views. It looks up the name button, the name, relation and birth
 * fields and the done button under the given root, and stores all but the done button in the
 * activity's fields. Clicks on the two buttons and on the relation and birth fields go to the
 * activity's methods of the same names. unbind() may run only once; it clears the fields and the
 * listeners so the views stop referencing the activity.
 */
package jp.gallarex.Chat;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class InsertFamilyActivity_ViewBinding implements Unbinder {
  private InsertFamilyActivity target;

  private View view7f0a0038;

  private View view7f0a0127;

  private View view7f0a0047;

  private View view7f0a0031;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public InsertFamilyActivity_ViewBinding(InsertFamilyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InsertFamilyActivity_ViewBinding(final InsertFamilyActivity target, View source) {
    this.target = target;

    View view;
    // The description text is only used in the error raised when the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.nameBtn, "field 'nameBtn' and method 'nameBtn'");
    target.nameBtn = Utils.castView(view, R.id.nameBtn, "field 'nameBtn'", Button.class);
    view7f0a0038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nameBtn();
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", MaterialEditText.class);
    view = Utils.findRequiredView(source, R.id.relation, "field 'relation' and method 'relation'");
    target.relation = Utils.castView(view, R.id.relation, "field 'relation'", MaterialEditText.class);
    view7f0a0127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.relation();
      }
    });
    view = Utils.findRequiredView(source, R.id.birth, "field 'birth' and method 'birth'");
    target.birth = Utils.castView(view, R.id.birth, "field 'birth'", MaterialEditText.class);
    view7f0a0047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birth();
      }
    });
    // The done button gets a click handler but no field, so its view is kept only so that unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.doneBtn, "method 'doneBtn'");
    view7f0a0031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneBtn();
      }
    });
  }

  @Override
  public void unbind() {
    InsertFamilyActivity target = this.target;
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameBtn = null;
    target.name = null;
    target.relation = null;
    target.birth = null;

    view7f0a0038.setOnClickListener(null);
    view7f0a0038 = null;
    view7f0a0127.setOnClickListener(null);
    view7f0a0127 = null;
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
    view7f0a0031.setOnClickListener(null);
    view7f0a0031 = null;
  }
}
