/*
 * Supplies list cells for teacher real-time notices from a list of UserDetailModel entries, with
 * the last entry of the list at position zero. Each cell's title and icon depend on the entry's
 * message. Its read styling depends on whether DeviceInfo's read label contains the entry's time
 * stamp. Every view handed out is remembered, so recycle can later pass them all to RecycleUtils.
 */
package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jp.gallarex.FireBaseAPI.UserDetailModel;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class TeacherRealTimeAdapter extends BaseAdapter {
    /**
     * Static, so it is shared by all instances, and each constructor replaces it with the inflater
     * from its own context.
     */
    private static LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds every view returned by getView; as a set, a reused convertView is stored only once.
     */
    private Set<View> mRecycleSet = new HashSet<View>();
    ArrayList<UserDetailModel> totalDatalist = new ArrayList<>();
    public static class ViewHolder {
        public RelativeLayout cellBg;
        public TextView tvTitle;
        public TextView tvTime;
        public TextView tvRead;
        public TextView dividerLine;
        public ImageView imageViewLate;
    }
    public TeacherRealTimeAdapter(Context context, ArrayList<UserDetailModel> totalDatalist) {
        super();
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept by reference, so entries the caller adds or removes later change what getCount and
        // getView see.
        this.totalDatalist = totalDatalist;
    }

    @Override
    public int getCount() {
        return totalDatalist.size();
    }

    @Override
    public Object getItem(int position) {
        // Cells are built only from totalDatalist inside getView, so no item or id is exposed
        // here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Newest entry is shown first
        UserDetailModel mModel = totalDatalist.get(totalDatalist.size() - 1 - position);
        // With five entries, position 0 reads index 4 and position 4 reads index 0.
        ViewHolder holder;
        // A fresh view caches its children in a holder stored as the tag, and a reused view gets
        // the holder back from that tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_teacher_realtime, null);
            holder = new ViewHolder();
            holder.cellBg = (RelativeLayout) convertView.findViewById(R.id.cellBg);
            holder.tvRead = (TextView) convertView.findViewById(R.id.tvRead);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tvTime);
            holder.dividerLine = (TextView) convertView.findViewById(R.id.dividerLine);
            holder.imageViewLate = (ImageView) convertView.findViewById(R.id.imageViewLate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String time = DeviceInfo.convertLongTime(mModel.getTime_stamp());
        holder.tvTime.setText(time);
        // The rest resource string marks an absence and the literal "10+" marks lateness over ten
        // minutes; any other message falls to the under-ten-minutes case.
        if(mModel.getMessage().toString().equals(mContext.getString(R.string.rest))){
            holder.tvTitle.setText("" + mModel.getUser_name() + ": "+ mContext.getString(R.string.today_absent));
            holder.imageViewLate.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.holiday));
        }
        else if(mModel.getMessage().toString().equals("10+")) {
            holder.tvTitle.setText("" + mModel.getUser_name()  + ": " + mContext.getString(R.string.late_over_10_minutes));
            holder.imageViewLate.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.eleven_min));
        }
        else {
            holder.tvTitle.setText("" + mModel.getUser_name()  +": " + mContext.getString(R.string.late_less_10_minutes));
            holder.imageViewLate.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.ten_min));
        }

        // The time stamp is turned into text before the check. Both branches set visibility and
        // both colours, so a reused cell never keeps the previous entry's read styling.
        if (DeviceInfo.getRealTimeReadLabel().contains("" + mModel.getTime_stamp())) {
            holder.tvRead.setVisibility(View.INVISIBLE);
            holder.cellBg.setBackgroundColor(Color.parseColor("#fafafa"));
            holder.dividerLine.setBackgroundColor(Color.parseColor("#f5f5f5"));
        }
        else {
            holder.tvRead.setVisibility(View.VISIBLE);
            holder.cellBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            holder.dividerLine.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));
        }

        mRecycleSet.add(convertView);
        return convertView;
    }

    /**
     * Recycles every view this adapter has handed out; the set is not emptied afterwards.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

}
