/*
 * Looks up the five view fields of PostAttendanceLogActivity by id in a view tree and nulls them
 * again on unbind. Each lookup is required and is cast to the field's class. unbind may run only
 * once: it clears target first, and a second call throws IllegalStateException.
 */
package jp.gallarex.Chat;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import jp.gallarex.R;

public class PostAttendanceLogActivity_ViewBinding implements Unbinder {
    private PostAttendanceLogActivity target;

    public PostAttendanceLogActivity_ViewBinding(PostAttendanceLogActivity target) {
        // Searches the whole window decor view, so the content view must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public PostAttendanceLogActivity_ViewBinding(PostAttendanceLogActivity target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        PostAttendanceLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.toolbar = null;
        target.appbar = null;
        target.gridView = null;
        target.mSwipeRefreshLayout= null;
    }
}
