/*
 * Wires SelectedPhotosActivity's views: it finds the toolbar, recycler view and upload button
 * under the source view, assigns them to the activity's fields, and sends upload clicks to
 * onClickUploadButton. unbind clears those fields and the listener, and throws if called a second
 * time.
 */
package jp.gallarex.Menu.Notification;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SelectedPhotosActivity_ViewBinding implements Unbinder {
    private SelectedPhotosActivity target;

    /**
     * Kept so unbind can remove the click listener from the upload view.
     */
    private View view2131297954;

    @UiThread
    public SelectedPhotosActivity_ViewBinding(SelectedPhotosActivity target) {
        // Uses the window's decor view as the root to search for views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectedPhotosActivity_ViewBinding(final SelectedPhotosActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups: Utils throws IllegalStateException naming the field if the view is
        // missing or of the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.upload, "field 'uploadButton' and method 'onClickUploadButton'");
        target.uploadButton = Utils.castView(view, R.id.upload, "field 'uploadButton'", Button.class);
        view2131297954 = view;
        // DebouncingOnClickListener drops repeat taps that arrive in quick succession, which
        // avoids stacking confirmation dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUploadButton();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedPhotosActivity target = this.target;
        // target is cleared below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recyclerView = null;
        target.uploadButton = null;

        view2131297954.setOnClickListener(null);
        view2131297954 = null;
    }
}
