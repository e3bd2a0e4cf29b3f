/*
 * Connects BusSettingActivity to its layout. It looks up each required view by id and assigns it
 * to the activity's field. It routes text changes in the address field to onChangeAddress, and
 * clicks on the distance field and the save button to their handlers. The views and listeners are
 * kept so that unbind can detach them and null the fields, and unbind may run only once.
 */
package jp.gallarex.Menu.BusMap;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class BusSettingActivity_ViewBinding implements Unbinder {
  private BusSettingActivity target;

  private View inputAddressView;
  private TextWatcher inputAddressTextWatcher;
  private View inputDistanceView;
  private View saveButtonView;

  @UiThread
  public BusSettingActivity_ViewBinding(BusSettingActivity target) {
    // Binds against the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSettingActivity_ViewBinding(final BusSettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // findRequiredView fails when the id is missing, reporting the description string that names
    // the field and method.
    view = Utils.findRequiredView(source, R.id.inputAddressSetting, "field 'inputAddress' and method 'onChangeAddress'");
    target.inputAddress = Utils.castView(view, R.id.inputAddressSetting, "field 'inputAddress'", MaterialEditText.class);
    inputAddressView = view;
    // Only onTextChanged is forwarded; the other two TextWatcher callbacks are empty.
    inputAddressTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onChangeAddress(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(inputAddressTextWatcher);
    view = Utils.findRequiredView(source, R.id.inputDistance, "field 'inputDistance' and method 'onClickInputDistance'");
    target.inputDistance = Utils.castView(view, R.id.inputDistance, "field 'inputDistance'", TextView.class);
    inputDistanceView = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, which
    // guards the dialog against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInputDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "field 'saveButton' and method 'onSave'");
    target.saveButton = Utils.castView(view, R.id.saveButton, "field 'saveButton'", Button.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusSettingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appbar = null;
    target.inputAddress = null;
    target.inputDistance = null;
    target.saveButton = null;

    ((TextView) inputAddressView).removeTextChangedListener(inputAddressTextWatcher);
    // The watcher and click listeners are detached before the view references are dropped, so the
    // views no longer call back into the activity.
    inputAddressTextWatcher = null;
    inputAddressView = null;
    inputDistanceView.setOnClickListener(null);
    inputDistanceView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
