/*
 * Fills BlogNotifyFragment's six view fields from an inflated layout and clears them again. The
 * constructor throws if any id is missing or has the wrong type. unbind nulls each field and
 * throws if it is called a second time.
 */
package jp.gallarex.Menu.Notification;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import jp.gallarex.R;

public class BlogNotifyFragment_ViewBinding implements Unbinder {
    private BlogNotifyFragment target;

    /**
     * Takes the fragment's inflated layout as source, which onCreateView supplies through
     * ButterKnife.bind(this, view).
     */
    public BlogNotifyFragment_ViewBinding(BlogNotifyFragment target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.informationListView, "field 'listView'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", IconicsImageView.class);
        target.btnAddNew = Utils.findRequiredViewAsType(source, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
    }

    @Override
    public void unbind() {
        BlogNotifyFragment target = this.target;
        // target is cleared on the first unbind, so a repeat call ends up here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // No click listeners were set, so only the fields need clearing.
        target.root = null;
        target.listView = null;
        target.mSwipeRefreshLayout = null;
        target.textView = null;
        target.iconImage = null;
        target.btnAddNew = null;
    }
}
