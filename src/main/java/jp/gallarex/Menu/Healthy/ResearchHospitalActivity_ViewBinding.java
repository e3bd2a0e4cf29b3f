/*
 * Connects ResearchHospitalActivity's annotated fields to views under a given root and sends
 * clicks on the eight edit fields to the activity's handler of the same name. For each clickable
 * field, the constructor finds the view by id, casts it to the field's type, stores it in the
 * activity and keeps its own reference to it. unbind uses those references to remove the click
 * listeners after clearing the activity's fields. A second call to unbind throws
 * IllegalStateException, because the first one nulls the target.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class ResearchHospitalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private ResearchHospitalActivity target;

  /**
   * This and the other view fields keep each clickable view, so unbind can still remove its
   * listener after the activity's fields are nulled.
   */
  private View view2131297108;

  private View view2131297102;

  private View view2131297110;

  private View view2131297112;

  private View view2131297111;

  private View view2131297109;

  private View view2131297103;

  private View view2131297104;

  public ResearchHospitalActivity_ViewBinding(ResearchHospitalActivity target) {
    // Binds against the window's decor view, which contains whatever setContentView installed, so
    // the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResearchHospitalActivity_ViewBinding(final ResearchHospitalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception carrying this description when the id is not
    // in the layout or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The lookup and the cast are split so that the same View can be kept in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.materialHospitalName, "field 'materialHospitalName' and method 'materialHospitalName'");
    target.materialHospitalName = Utils.castView(view, R.id.materialHospitalName, "field 'materialHospitalName'", MaterialEditText.class);
    view2131297108 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens one dialog
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the final constructor parameter, not this.target, so clearing the field in
        // unbind does not stop it; unbind removes the listener instead.
        target.materialHospitalName();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialAddress, "field 'materialAddress' and method 'materialAddress'");
    target.materialAddress = Utils.castView(view, R.id.materialAddress, "field 'materialAddress'", MaterialEditText.class);
    view2131297102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialPhone, "field 'materialPhone' and method 'materialPhone'");
    target.materialPhone = Utils.castView(view, R.id.materialPhone, "field 'materialPhone'", MaterialEditText.class);
    view2131297110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialType, "field 'materialType' and method 'materialType'");
    target.materialType = Utils.castView(view, R.id.materialType, "field 'materialType'", MaterialEditText.class);
    view2131297112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialType();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialSymbol, "field 'materialSymbol' and method 'materialSymbol'");
    target.materialSymbol = Utils.castView(view, R.id.materialSymbol, "field 'materialSymbol'", MaterialEditText.class);
    view2131297111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialSymbol();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialNumber, "field 'materialNumber' and method 'materialNumber'");
    target.materialNumber = Utils.castView(view, R.id.materialNumber, "field 'materialNumber'", MaterialEditText.class);
    view2131297109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialBurdenNumber, "field 'materialBurdenNumber' and method 'materialBurdenNumber'");
    target.materialBurdenNumber = Utils.castView(view, R.id.materialBurdenNumber, "field 'materialBurdenNumber'", MaterialEditText.class);
    view2131297103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialBurdenNumber();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialDefrayerNumber, "field 'materialDefrayerNumber' and method 'materialDefrayerNumber'");
    target.materialDefrayerNumber = Utils.castView(view, R.id.materialDefrayerNumber, "field 'materialDefrayerNumber'", MaterialEditText.class);
    view2131297104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.materialDefrayerNumber();
      }
    });
  }

  @Override
  public void unbind() {
    ResearchHospitalActivity target = this.target;
    // Reads the target into a local first, so this check can reject a second unbind before
    // anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's references to its views.
    target.toolbar = null;
    target.materialHospitalName = null;
    target.materialAddress = null;
    target.materialPhone = null;
    target.materialType = null;
    target.materialSymbol = null;
    target.materialNumber = null;
    target.materialBurdenNumber = null;
    target.materialDefrayerNumber = null;

    // Removing each listener drops the anonymous listener, which holds the activity, from a view
    // that may outlive it.
    view2131297108.setOnClickListener(null);
    view2131297108 = null;
    view2131297102.setOnClickListener(null);
    view2131297102 = null;
    view2131297110.setOnClickListener(null);
    view2131297110 = null;
    view2131297112.setOnClickListener(null);
    view2131297112 = null;
    view2131297111.setOnClickListener(null);
    view2131297111 = null;
    view2131297109.setOnClickListener(null);
    view2131297109 = null;
    view2131297103.setOnClickListener(null);
    view2131297103 = null;
    view2131297104.setOnClickListener(null);
    view2131297104 = null;
  }
}
