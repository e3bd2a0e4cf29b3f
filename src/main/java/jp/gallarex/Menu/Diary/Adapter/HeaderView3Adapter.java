/*
 * Renders a list of diary timeline entries as rows that show a date, a time, a coloured circle, a
 * title and a description, all chosen from each entry's type. Row views are reused through a
 * ViewHolder kept in the view's tag, so child lookups happen only when a row is first inflated.
 * Every row view handed out by getView is also recorded in a set. When the list is no longer
 * needed, recycle() passes each recorded view to RecycleUtils.recursiveRecycle.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import at.markushi.ui.CircleButton;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.DiaryModel.DiaryDetailsTimelineListModel;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class HeaderView3Adapter extends AbstractListAdapter<DiaryDetailsTimelineListModel> {

    /**
     * The inflater is taken from the context in the constructor; because the field is static, each
     * new adapter replaces the inflater that all instances use.
     */
    private static LayoutInflater mInflater;
    private Context mContext;
    /**
     * A HashSet, so a convertView that is reused for many positions is stored only once; recycle()
     * reads it.
     */
    private Set<View> mRecycleSet = new HashSet<>();

    public HeaderView3Adapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        DiaryDetailsTimelineListModel item = getItem(pos);

        // A null view means there is no row to reuse, so one is inflated with no parent and its
        // children are looked up once and cached in a holder stored as the tag; a reused view
        // returns that holder from its tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_diary_timeline, null);
            holder = new ViewHolder();
            holder.tvDate = (TextView) view.findViewById(R.id.tvDate);
            holder.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            holder.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            holder.tvTime = (TextView) view.findViewById(R.id.tvTime);
            holder.imageView = (CircleButton) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The date and the time are both derived from the same item.getTime() value.
        holder.tvDate.setText(DeviceInfo.convertLongtoDateAndDay(item.getTime()));
        holder.tvTime.setText(DeviceInfo.convertLongTime24Hour(item.getTime()));

        // add title, desc
        if (item.getType().equals("Sleep")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_PURPPLE));
            holder.tvTitle.setText(R.string.going_bed);
            holder.tvDesc.setText("");
        } else if (item.getType().equals("Awake")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_PURPPLE));
            holder.tvTitle.setText(R.string.getting_up);
            holder.tvDesc.setText("");
        } else if (item.getType().equals("Food")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_BLUE));
            holder.tvTitle.setText(R.string.food);
            holder.tvDesc.setText(item.getText());

        } else if (item.getType().equals("Health")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_YELLOW));
            holder.tvTitle.setText(R.string.physical_condition);
            holder.tvDesc.setText(CheckDefaultLocalizedString.isConditionList(item.getText()));
        } else if (item.getType().equals("Pee")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_YELLOW));
            holder.tvTitle.setText(R.string.toilet);
            holder.tvDesc.setText(mContext.getString(R.string.pee));
        } else if (item.getType().equals("Poop")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_YELLOW));
            holder.tvTitle.setText(R.string.toilet);
            holder.tvDesc.setText(mContext.getString(R.string.poo) + ": " + CheckDefaultLocalizedString.isPoopList(item.getText()));

        } else if (item.getType().equals("PickUp")) {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.BASE_GREEN));
            holder.tvTitle.setText(R.string.pickup);
            holder.tvDesc.setText(CheckDefaultLocalizedString.isFamilyList(item.getText()));
        } else {
            holder.imageView.setColor(mContext.getResources().getColor(R.color.darkGray));
            holder.tvTitle.setText("");
            holder.tvDesc.setText("");
        }

        // The view is recorded before it is returned, so every view the list shows is covered by
        // recycle().
        mRecycleSet.add(view);
        return view;
    }


    /**
     * ViewHolder for performance
     */
    public static class ViewHolder {
        public RelativeLayout root;
        public TextView tvDate;
        public TextView tvTitle;
        public TextView tvDesc;
        public TextView tvTime;
        public CircleButton imageView;

    }

    /**
     * The set is not cleared here, so a second call visits the same views again.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

}
