/*
 * Row for CENTER items: it inflates its own layout and shows only the item's text, with no icon or
 * picture.
 */
package jp.gallarex.Chat.view_holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.Chat.model.Item;
import jp.gallarex.R;

public class CenterViewHolder extends ChatViewHolder {

    @BindView(R.id.text) TextView text;

    private CenterViewHolder(View root) {
        super(root);
        ButterKnife.bind(this, root);
    }

    public static CenterViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only for its layout params.
        View root = inflater.inflate(R.layout.chat_center_view_holder, parent, false);
        return new CenterViewHolder(root);
    }

    public void bind(Item item) {
        text.setText(item.text);
    }
}
