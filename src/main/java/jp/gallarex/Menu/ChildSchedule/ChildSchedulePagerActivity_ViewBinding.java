/*
 * Connects ChildSchedulePagerActivity's root, toolbar and tab strip fields to views in its window.
 * The one-argument constructor searches the activity's decor view, and the two-argument one
 * searches any given root. A missing or mistyped view raises an exception naming the field. unbind
 * clears the fields and its own target, so calling it twice throws IllegalStateException.
 */
package jp.gallarex.Menu.ChildSchedule;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import jp.gallarex.R;

public class ChildSchedulePagerActivity_ViewBinding implements Unbinder {
    private ChildSchedulePagerActivity target;

    public ChildSchedulePagerActivity_ViewBinding(ChildSchedulePagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChildSchedulePagerActivity_ViewBinding(ChildSchedulePagerActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.viewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'viewpagertab'", SmartTabLayout.class);
    }

    @Override
    public void unbind() {
        ChildSchedulePagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.viewpagertab = null;
    }
}
