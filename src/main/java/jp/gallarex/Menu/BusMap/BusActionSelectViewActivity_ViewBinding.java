/*
 * Connects the activity's annotated toolbar and appbar fields and its rl1/rl2 click methods to
 * views in its layout. The constructor looks up each id as a required view under the given root,
 * assigns the fields, and attaches a click listener that forwards to the matching activity method.
 * unbind reverses all of this and may run only once.
 */
package jp.gallarex.Menu.BusMap;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class BusActionSelectViewActivity_ViewBinding implements Unbinder {
    private BusActionSelectViewActivity target;

    private View rl1View;
    private View rl2View;

    public BusActionSelectViewActivity_ViewBinding(BusActionSelectViewActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public BusActionSelectViewActivity_ViewBinding(final BusActionSelectViewActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        view = Utils.findRequiredView(source, R.id.rl1, "method 'rl1'");
        rl1View = view;
        // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
        // doClick, so a double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rl1();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl2, "method 'rl2'");
        rl2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.rl2();
            }
        });
    }

    @Override
    public void unbind() {
        BusActionSelectViewActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appbar = null;

        // Removing the listeners drops the anonymous classes' hold on the activity along with the
        // stored view references.
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
    }
}
