/*
 * Connects DocumentActivity's view fields to the views in activity_document. The constructors look
 * up each id from the given root and store the view in the matching field, and unbind sets those
 * fields back to null. ButterKnife.bind(this) in onCreate uses this class, with the window's decor
 * view as the search root.
 */
package jp.gallarex.Menu.Document;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class DocumentActivity_ViewBinding implements Unbinder {
    private DocumentActivity target;

    public DocumentActivity_ViewBinding(DocumentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class,
        // and the quoted field name appears in that error message.
        target.folderList = Utils.findRequiredViewAsType(source, R.id.document_folder_list, "field 'folderList'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        target.emptyDetailText = Utils.findRequiredViewAsType(source, R.id.empty_detail_text, "field 'emptyDetailText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DocumentActivity target = this.target;
        // A second unbind fails loudly, because the first unbind already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.folderList = null;
        target.mSwipeRefreshLayout = null;
        target.emptyView = null;
        target.emptyDetailText = null;
        target.toolbar = null;
    }
}
