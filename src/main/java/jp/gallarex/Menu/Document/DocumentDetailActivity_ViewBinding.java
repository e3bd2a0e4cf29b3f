/*
 * Connects DocumentDetailActivity's five view fields to the views in activity_document_detail, so
 * that layout must contain every id looked up here. The constructors search from the given root,
 * which defaults to the decor view, and unbind drops each reference.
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

public class DocumentDetailActivity_ViewBinding implements Unbinder {
    private DocumentDetailActivity target;

    public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DocumentDetailActivity_ViewBinding(DocumentDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or belongs to a view of another type, so the
        // field types must match the layout.
        target.folderList = Utils.findRequiredViewAsType(source, R.id.document_folder_list, "field 'folderList'", ListView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.emptyView, "field 'emptyView'", RelativeLayout.class);
        target.emptyDetailText = Utils.findRequiredViewAsType(source, R.id.empty_detail_text, "field 'emptyDetailText'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        DocumentDetailActivity target = this.target;
        // Calling unbind twice throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.folderList = null;
        target.mSwipeRefreshLayout = null;
        target.emptyView = null;
        target.emptyDetailText = null;
        target.toolbar = null;
    }
}
