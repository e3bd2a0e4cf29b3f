/*
 * Looks up SelectRoomActivity's loading view and RecyclerView by id in a view tree and nulls both
 * on unbind. The loading view is looked up as a plain View, with no type cast. unbind clears
 * target first, so a second call throws IllegalStateException.
 */
package jp.gallarex.Chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jp.gallarex.R;

public class SelectRoomActivity_ViewBinding implements Unbinder {
    private SelectRoomActivity target;

    public SelectRoomActivity_ViewBinding(SelectRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectRoomActivity_ViewBinding(SelectRoomActivity target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredView(source, R.id.rlLoading, "field 'loading'");
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
        target.list = null;
    }
}
