/*
 * Binds the fragment's view fields and the add-button click handler from the inflated layout, and
 * unbind clears them again. ButterKnife.bind in onCreateView leads here.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import at.markushi.ui.CircleButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import jp.gallarex.R;

public class GaccomSaveListFragment_ViewBinding implements Unbinder {
    private GaccomSaveListFragment target;

    private View btnAddNewView;

    @UiThread
    public GaccomSaveListFragment_ViewBinding(final GaccomSaveListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the layout lacks the id or the view has another type,
        // so a layout change fails at bind time rather than later.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.informationListView, "field 'listView'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.btnAddNew, "field 'btnAddNew' and method 'btnAddNew'");
        target.btnAddNew = Utils.castView(view, R.id.btnAddNew, "field 'btnAddNew'", CircleButton.class);
        // The button view is kept so unbind can detach its listener.
        btnAddNewView = view;
        // DebouncingOnClickListener passes on only the first of several clicks arriving together,
        // so a double tap opens the address dialog once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnAddNew();
            }
        });
        target.iconImage = Utils.findRequiredViewAsType(source, R.id.iconImage, "field 'iconImage'", IconicsImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        GaccomSaveListFragment target = this.target;
        // A second unbind throws, because the target reference is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.listView = null;
        target.mSwipeRefreshLayout = null;
        target.btnAddNew = null;
        target.iconImage = null;
        target.textView = null;

        // Removing the listener drops the anonymous class's hold on the fragment.
        btnAddNewView.setOnClickListener(null);
        btnAddNewView = null;
    }
}
