/*
 * Connects five BusListActivity fields to their views by id and clears them again on unbind. The
 * one-argument constructor searches the window's decor view; the two-argument form searches any
 * given source view.
 */
package jp.gallarex.Menu.BusMap;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class BusListActivity_ViewBinding implements Unbinder {
    private BusListActivity target;

    @UiThread
    public BusListActivity_ViewBinding(BusListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusListActivity_ViewBinding(BusListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted field name goes into that error message.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BusListActivity target = this.target;
        // A second unbind call fails here; target is cleared before the fields, so the binding
        // cannot be reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.gridView = null;
        target.appbar = null;
        target.rl_empty = null;
    }
}
