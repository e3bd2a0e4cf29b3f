/*
 * Draws attendance log entries as grid cells and relies on AbstractListAdapter's stored list for
 * getItem. getView inflates the cell layout only when no view is offered for reuse and caches its
 * child views in a ViewHolder tag. It then fills in the date, the time, a colored title chosen by
 * message type, and a description. Every view it returns is kept in a set so recycle can later
 * release all of them.
 */
package jp.gallarex.Chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.AttendanceLogModel.AttendanceLogDetailModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

class PostAttendanceLogAdapter extends AbstractListAdapter<AttendanceLogDetailModel> {

    /**
     * Static, so each new adapter's constructor replaces it and all instances share it.
     */
    private static LayoutInflater mInflater;
    /**
     * Holds every view getView has returned. Being a HashSet, it stores a reused view only once.
     */
    private Set<View> mRecycleSet = new HashSet<View>();
    private Context mContext;

    public PostAttendanceLogAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        AttendanceLogDetailModel model = getItem(position);
        if (convertView == null) {
            // Inflated with a null parent, so the layout params of the cell's root are not
            // applied.
            convertView = mInflater.inflate(R.layout.grid_attendance_history, null);
            holder = new ViewHolder();

            holder.cellBg = (RelativeLayout) convertView
                    .findViewById(R.id.cellBg);

            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tvTitle);

            holder.tvDesc = (TextView) convertView
                    .findViewById(R.id.tvDesc);

            holder.tvDate = (TextView) convertView
                    .findViewById(R.id.tvDate);

            holder.tvTimes = (TextView) convertView
                    .findViewById(R.id.tvTimes);

            // The holder tag lets reused views skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvDate.setText(DeviceInfo.convertLongtoStringDate(model.getCreateAt()));
        holder.tvTimes.setText(DeviceInfo.convertLongTime(model.getCreateAt()));
        // Types "1" and "2" each get their own title string and color. Any other value gets the
        // absent title, and its description joins both detail strings with two spaces.
        if (model.getMessageType().equals("1")) {
            holder.tvTitle.setText(mContext.getString(R.string.arrive_late));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.BASE_GREEN));
            // A detail of exactly "20" shows the free text in detail2. Any other detail must parse
            // as an integer and is shown as a five-minute range; for example, "10" formats the
            // string with 10 and 15.
            if (model.getDetail().equals("20")) {
                holder.tvDesc.setText(model.getDetail2());
            } else {
                int detail = Integer.parseInt(model.getDetail());
                holder.tvDesc.setText(mContext.getString(R.string.rate_attend_about, detail, detail + 5));
            }
        } else if (model.getMessageType().equals("2")) {
            holder.tvTitle.setText(mContext.getString(R.string.pickup_late));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.BASE_RED));
            // Same rule as for type "1", but it uses the pickup format string.
            if (model.getDetail().equals("20")) {
                holder.tvDesc.setText(model.getDetail2());
            } else {
                int detail = Integer.parseInt(model.getDetail());
                holder.tvDesc.setText(mContext.getString(R.string.rate_pickup_about, detail, detail + 5));
            }
        } else {
            holder.tvTitle.setText(mContext.getString(R.string.absent));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.BASE_PASTLEBLUE));
            holder.tvDesc.setText(model.getDetail()+"  "+model.getDetail2());
        }

        mRecycleSet.add(convertView);
        return convertView;
    }

    /**
     * Recursively recycles every view this adapter has returned. The set is not emptied
     * afterwards.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

    public static class ViewHolder {
        public RelativeLayout cellBg;
        public TextView tvTitle;
        public TextView tvDesc;
        public TextView tvDate;
        public TextView tvTimes;
        public TextView tvRead;
    }
}
