/*
 * Assigns the five annotated view fields of the group selection activity from its layout. Each id
 * must exist under the root and have the declared type, or the lookup fails. unbind nulls the
 * fields and may run only once.
 */
package jp.gallarex.Menu.BusMap;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class BusGroupSelectListActivity_ViewBinding implements Unbinder {
    private BusGroupSelectListActivity target;

    public BusGroupSelectListActivity_ViewBinding(BusGroupSelectListActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public BusGroupSelectListActivity_ViewBinding(BusGroupSelectListActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", ListView.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        BusGroupSelectListActivity target = this.target;
        // target is cleared first, so a second unbind fails here rather than nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.listView = null;
        target.appbar = null;
        target.rl_empty = null;
    }
}
