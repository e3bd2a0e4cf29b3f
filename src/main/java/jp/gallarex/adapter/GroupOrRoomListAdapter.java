package jp.gallarex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import de.hdodenhof.circleimageview.CircleImageView;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.R;

/**
 * Rows of the group or room names a post is addressed to. Each row shows the name and its first
 * character on a coloured circle (element_list_row).
 */
public class GroupOrRoomListAdapter extends ArrayAdapter<String> {

    private static final int[] COLOR_LIST = {R.color.BASE_BLUE,
            R.color.BASE_GREEN,
            R.color.BASE_PASTLEBLUE,
            R.color.BASE_PURPPLE,
            R.color.BASE_RED,
            R.color.BASE_YELLOW};

    /**
     * One colour per row, picked here so a row keeps its colour while the list scrolls.
     */
    private final int[] rowColors;

    public GroupOrRoomListAdapter(Context context, List<String> names) {
        super(context, 0, names);
        rowColors = new int[names.size()];
        for (int i = 0; i < rowColors.length; i++) {
            rowColors[i] = COLOR_LIST[(int) (Math.random() * COLOR_LIST.length)];
        }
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

        String name = getItem(position);
        holder.mainText.setText(name);
        holder.subText.setVisibility(View.GONE);
        holder.subText2.setVisibility(View.GONE);
        holder.circleImageView.setVisibility(View.GONE);
        holder.textBackground.setVisibility(View.VISIBLE);
        holder.symbolText.setVisibility(View.VISIBLE);
        holder.textBackground.setColor(rowColors[position]);
        holder.symbolText.setText(TextUtils.isEmpty(name) ? "" : String.valueOf(name.charAt(0)));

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
