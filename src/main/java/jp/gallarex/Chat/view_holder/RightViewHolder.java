/*
 * Row for RIGHT chat items; it matches the left row apart from inflating the right-side layout,
 * with no retry on failure.
 */
package jp.gallarex.Chat.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.gallarex.R;

public class RightViewHolder extends ChatViewHolderWithIcon {

    public RightViewHolder(View root) {
        super(root);
    }

    public static RightViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.chat_right_view_holder, parent, false);
        return new RightViewHolder(root);
    }
}
