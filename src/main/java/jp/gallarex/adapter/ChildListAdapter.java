package jp.gallarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

/**
 * Rows of the children a post is addressed to: avatar, child name and room name
 * (element_list_row).
 */
public class ChildListAdapter extends ArrayAdapter<ChildrenModel> {

    public ChildListAdapter(Context context, List<ChildrenModel> children) {
        super(context, 0, children);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.element_list_row, parent, false);
            holder = new ViewHolder();
            holder.mainText = (TextView) convertView.findViewById(R.id.mainText);
            holder.subText = (TextView) convertView.findViewById(R.id.subText);
            holder.subText2 = (TextView) convertView.findViewById(R.id.subText2);
            holder.symbolText = (TextView) convertView.findViewById(R.id.symbolText);
            holder.circleImageView = (CircleImageView) convertView.findViewById(R.id.circleImageView);
            holder.textBackground = (CircleView) convertView.findViewById(R.id.textBackgroundCircle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ChildrenModel model = getItem(position);
        holder.mainText.setText(model.getChildName());
        holder.subText.setText(model.getRoomName());
        holder.subText2.setVisibility(View.GONE);
        // The avatar takes the place of the letter badge.
        holder.textBackground.setVisibility(View.GONE);
        holder.symbolText.setVisibility(View.GONE);
        holder.circleImageView.setVisibility(View.VISIBLE);

        CustomPicasso.getImageLoader(getContext())
                .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                .placeholder(R.drawable.baby)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(holder.circleImageView);

        return convertView;
    }

    static class ViewHolder {
        TextView mainText;
        TextView subText;
        TextView subText2;
        TextView symbolText;
        CircleImageView circleImageView;
        CircleView textBackground;
    }
}
