/*
 * Connects AllergyFragment's bound fields to views in the inflated layout and routes taps on the
 * add button to its btnAddNew method. unbind reverses both and may run only once.
 */
package jp.gallarex.Menu.Healthy;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

/**
 * AllergyFragment_ViewBinding クラスは、ButterKnifeライブラリが自動生成するボイラープレートコード([R]生成)です。
 *
 */


public class AllergyFragment_ViewBinding implements Unbinder {
  private AllergyFragment target;

  /**
   * Keeps the add button view so that unbind can detach its click listener after the target's
   * field is nulled.
   */
  private View view7f0900cf;

  public AllergyFragment_ViewBinding(final AllergyFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
    target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    view7f0900cf = view;
    // DebouncingOnClickListener drops extra taps that arrive before the first is handled, so a
    // quick double tap calls btnAddNew once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddNew();
      }
    });
  }

  @Override
  public void unbind() {
    AllergyFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.gridView = null;
    target.mSwipeRefreshLayout = null;
    target.btnAddNew = null;

    view7f0900cf.setOnClickListener(null);
    view7f0900cf = null;
  }
}
