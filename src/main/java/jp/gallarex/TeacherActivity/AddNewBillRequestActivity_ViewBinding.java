/*
 * Binds an AddNewBillRequestActivity to its layout. The constructors look up each required view by
 * id, store it in the activity's fields, and attach debounced click listeners that forward to the
 * activity's same-named methods. unbind reverses this by nulling the activity's view fields and
 * detaching the listeners. It can succeed only once per binding, because it clears target first
 * and throws on a second call. The seven clickable views are also kept in this object so unbind
 * can still reach them after the activity's fields are gone.
 */
package jp.gallarex.TeacherActivity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rengwuxian.materialedittext.MaterialEditText;

import jp.gallarex.R;

public class AddNewBillRequestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private AddNewBillRequestActivity target;

  /**
   * Each of these click-view fields keeps the exact view that received a listener, so unbind can
   * remove that listener without going through the activity.
   */
  private View editTextDateClickView;
  private View editTextCostClickView;
  private View editTextDepartureClickView;
  private View editTextArriveClickView;
  private View editTextItemClickView;
  private View editTextDetailClickView;
  private View buttonSubmitClickView;

  /**
   * The search root is the window's decor view, so the activity's content view must already be
   * set; otherwise the required lookups throw.
   */
  public AddNewBillRequestActivity_ViewBinding(AddNewBillRequestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and throw on the first missing or wrongly typed view, with the quoted
   * text naming the field or method. A failure midway leaves the fields assigned before it still
   * set on the activity.
   */
  public AddNewBillRequestActivity_ViewBinding(final AddNewBillRequestActivity target,
                                               View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // Lookup and cast are separate steps because one view serves both a field and a click method.
    // castView throws if the view is not a MaterialEditText.
    view = Utils.findRequiredView(source, R.id.editTextDate, "field 'editTextDate' and method 'editTextDate'");
    target.editTextDate = Utils.castView(view, R.id.editTextDate, "field 'editTextDate'", MaterialEditText.class);
    editTextDateClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // editTextDate only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextCost, "field 'editTextCost' and method 'editTextCost'");
    target.editTextCost = Utils.castView(view, R.id.editTextCost, "field 'editTextCost'", MaterialEditText.class);
    editTextCostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextCost();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextDeparture, "field 'editTextDeparture' and method 'editTextDeparture'");
    target.editTextDeparture = Utils.castView(view, R.id.editTextDeparture, "field 'editTextDeparture'", MaterialEditText.class);
    editTextDepartureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextDeparture();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextArrive, "field 'editTextArrive' and method 'editTextArrive'");
    target.editTextArrive = Utils.castView(view, R.id.editTextArrive, "field 'editTextArrive'", MaterialEditText.class);
    editTextArriveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextArrive();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextItem, "field 'editTextItem' and method 'editTextItem'");
    target.editTextItem = Utils.castView(view, R.id.editTextItem, "field 'editTextItem'", MaterialEditText.class);
    editTextItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.editTextDetail, "field 'editTextDetail' and method 'editTextDetail'");
    target.editTextDetail = Utils.castView(view, R.id.editTextDetail, "field 'editTextDetail'", MaterialEditText.class);
    editTextDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTextDetail();
      }
    });
    target.rlVia = Utils.findRequiredViewAsType(source, R.id.rlVia, "field 'rlVia'", RelativeLayout.class);
    target.rlTransfer = Utils.findRequiredViewAsType(source, R.id.rlTransfer, "field 'rlTransfer'", RelativeLayout.class);
    target.rlOther = Utils.findRequiredViewAsType(source, R.id.rlOther, "field 'rlOther'", RelativeLayout.class);
    target.rlCost = Utils.findRequiredViewAsType(source, R.id.rlCost, "field 'rlCost'", RelativeLayout.class);
    // The submit button uses the same pattern, so a quick double tap on it calls buttonSubmit once
    // rather than twice.
    view = Utils.findRequiredView(source, R.id.buttonSubmit, "field 'buttonSubmit' and method 'buttonSubmit'");
    target.buttonSubmit = Utils.castView(view, R.id.buttonSubmit, "field 'buttonSubmit'", Button.class);
    buttonSubmitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonSubmit();
      }
    });
    // These four text views and the four RelativeLayouts above are field-only bindings and get no
    // listener.
    target.tv0 = Utils.findRequiredViewAsType(source, R.id.tv0, "field 'tv0'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, R.id.tv7, "field 'tv7'", TextView.class);
    target.tv8 = Utils.findRequiredViewAsType(source, R.id.tv8, "field 'tv8'", TextView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local and the field is nulled before anything else, so a repeated call
    // fails at the check instead of running the cleanup twice.
    AddNewBillRequestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.toolbar = null;
    target.appbar = null;
    target.editTextDate = null;
    target.editTextCost = null;
    target.editTextDeparture = null;
    target.editTextArrive = null;
    target.editTextItem = null;
    target.editTextDetail = null;
    target.rlVia = null;
    target.rlTransfer = null;
    target.rlOther = null;
    target.rlCost = null;
    target.buttonSubmit = null;
    target.tv0 = null;
    target.tv1 = null;
    target.tv7 = null;
    target.tv8 = null;

    // Removing each listener drops the anonymous class that holds the activity, so the views stop
    // calling back into it after unbind.
    editTextDateClickView.setOnClickListener(null);
    editTextDateClickView = null;
    editTextCostClickView.setOnClickListener(null);
    editTextCostClickView = null;
    editTextDepartureClickView.setOnClickListener(null);
    editTextDepartureClickView = null;
    editTextArriveClickView.setOnClickListener(null);
    editTextArriveClickView = null;
    editTextItemClickView.setOnClickListener(null);
    editTextItemClickView = null;
    editTextDetailClickView.setOnClickListener(null);
    editTextDetailClickView = null;
    buttonSubmitClickView.setOnClickListener(null);
    buttonSubmitClickView = null;
  }
}
