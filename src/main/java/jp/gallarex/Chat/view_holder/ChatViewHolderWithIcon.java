/*
 * Shared logic for LEFT and RIGHT chat rows, which show a sender icon beside either a text bubble
 * or a picture. bind tags the row with its adapter position and sets the icon. It then shows
 * exactly one of the text and the image by toggling their visibility.
 */
package jp.gallarex.Chat.view_holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import jp.gallarex.Chat.model.Item;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;

public abstract class ChatViewHolderWithIcon extends ChatViewHolder {

    @BindView(R.id.icon) ImageView icon;
    @BindView(R.id.text) TextView text;
    @BindView(R.id.image) ImageView image;

    private final Context context;

    protected ChatViewHolderWithIcon(View root) {
        super(root);
        ButterKnife.bind(this, root);
        context = root.getContext();
    }

    public void bind(Item item, int position) {
        itemView.setTag(position);
        showIcon(item);
        // An item with empty or null text is treated as a picture message.
        if (TextUtils.isEmpty(item.text)) {
            bindImage(item);
        } else {
            bindText(item.text);
        }
    }

    private void showIcon(Item item) {
        if (CheckStringUtils.isEmpty(item.iconUrl)) {
            // Cancelling the pending load stops an earlier URL request for this recycled view from
            // overwriting the local resource icon.
            CustomPicasso.getImageLoader(context).cancelRequest(icon);
            icon.setImageResource(item.iconResourceId);
        } else {
            CustomPicasso.getImageLoader(context)
                    .load(item.iconUrl)
                    .into(icon);
        }
    }

    private void bindImage(Item item) {
        image.setVisibility(View.VISIBLE);
        text.setVisibility(View.GONE);

        // A locally held picture wins over imageUrl. The first getBitmap call decodes and caches
        // the picture, so the second call is cheap.
        if(item.getBitmap() != null){
            CustomPicasso.getImageLoader(context).cancelRequest(image);
            image.setImageBitmap(item.getBitmap());
        }else{
            // Otherwise the URL is loaded into a square thumbnail, cropped to fill it, with a
            // loading placeholder shown meanwhile.
            CustomPicasso.getImageLoader(context).load(item.imageUrl)
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop().into(image);
        }
    }

    private void bindText(String chatText) {
        image.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        text.setText(chatText);
    }
}
