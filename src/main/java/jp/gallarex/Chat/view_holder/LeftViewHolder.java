/*
 * Row for LEFT chat items; it reuses all binding from the icon-row base and only chooses the left
 * layout.
 */
package jp.gallarex.Chat.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jp.gallarex.R;

public class LeftViewHolder extends ChatViewHolderWithIcon {

    public LeftViewHolder(View root) {
        super(root);
    }

    public static LeftViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // Errors are caught broadly, so any exception from the first inflate leads to one more
        // attempt.
        try {
            View root = inflater.inflate(R.layout.chat_left_view_holder, parent, false);
            return new LeftViewHolder(root);

        } catch (Exception e) {
            // Retry once; a second failure propagates
            View root = inflater.inflate(R.layout.chat_left_view_holder, parent, false);
            return new LeftViewHolder(root);
        }
    }
}
