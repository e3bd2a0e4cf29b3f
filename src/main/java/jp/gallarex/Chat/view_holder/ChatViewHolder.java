/*
 * Common base type, so one adapter can hold all three kinds of chat row.
 */
package jp.gallarex.Chat.view_holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ChatViewHolder extends RecyclerView.ViewHolder {

    public ChatViewHolder(View root) {
        super(root);
    }
}
