/*
 * Builds list rows for children, each with a name, an avatar loaded by Picasso, a coloured dot and
 * a status text. The status shown comes from the child's attendance status combined with the mode
 * set through attendanceMode. After that, any child whose id is in the list given to
 * notRidingChildId is shown as not riding. Every row view handed out is kept in a set so that
 * recycle can pass all of them to RecycleUtils.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.Model.Child;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

/**
 * 園バス出欠リストのAdapter
 */
public class BusAttendanceListAdapter extends AbstractListAdapter<Child> {
    /**
     * Every view returned by getView; being a HashSet, a reused convertView is stored only once.
     */
    private Set<View> mRecycleSet;

    private Context mContext;
    /**
     * Static, so it is shared by all instances and replaced by each new adapter with an inflater
     * from that adapter's context.
     */
    private static LayoutInflater mInflater;

    /**
     * Compared with "EnterMode" using equals for rows whose status is neither ABSENT nor GO_HOME,
     * so it has to be set through attendanceMode before such rows are drawn.
     */
    private String callMode;
    /**
     * Kept by reference; null means no override is applied.
     */
    private ArrayList<String> notRidingChildId;


    public BusAttendanceListAdapter(Context context) {
        super(context);
        mRecycleSet = new HashSet<>();

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public void attendanceMode(String _callMode){
        callMode = _callMode;
    }

    /**
     * The list is stored as given, so later changes to it show up the next time rows are drawn.
     */
    public void notRidingChildId(ArrayList<String> _notRidingId){
        notRidingChildId = _notRidingId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final Child item = getItem(position);

        // A new row is inflated only when no recycled view is offered; the holder is stored as the
        // tag so reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_bus_attendance_list, null);

            holder = new ViewHolder();

            holder.cellBg = (RelativeLayout) convertView.findViewById(R.id.cellBg);

            holder.imageViewAvatar = (CircleImageView) convertView.findViewById(R.id.imageViewAvatar);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tvName);
            holder.imageViewDot = (ImageView) convertView.findViewById(R.id.imageViewDot);
            holder.tvDetail = (TextView) convertView
                    .findViewById(R.id.tvDetail);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }


        // Set Data
        holder.tvName.setText(item.getName());
        // Reset on every call because a reused row keeps the previous child's colour; the status
        // branches below override it where needed.
        holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.white) );

        // 出欠ステータスとcallModeで表示を切り替え
        if(item.getAttendanceStatus().equals("ABSENT")){
            // 欠席 - blueの点をつける
            holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.blue_dot));
            holder.tvDetail.setText( mContext.getString(R.string.absent) );
            holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.BASE_PASTLEBLUE) );

        }else if(item.getAttendanceStatus().equals("GO_HOME")){
            // 降車 - grayの点をつける
            holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gray_dot));
            holder.tvDetail.setText( mContext.getString(R.string.not_ridding) + " ("+ mContext.getString(R.string.leaved_room)+")" );
            holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.darkGray) );

        }else {
            // Example: status ATTENDANCE in EnterMode gives a gray dot and "not riding (attended
            // room)", while the same status in any other mode gives a red dot and "riding
            // (attended room)". Any other status gives a green "riding" in EnterMode and a red
            // "riding" otherwise.
            if (callMode.equals("EnterMode")) {

                if (item.getAttendanceStatus().equals("ATTENDANCE")) {
                    // 降車 or 登園
                    // ここでの登園は送迎バスに乗ってない（はず）
                    holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gray_dot));
                    holder.tvDetail.setText( mContext.getString(R.string.not_ridding) + " ("+ mContext.getString(R.string.attended_room)+")" );
                    holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.darkGray) );



                } else {
                    holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.green_dot));
                    holder.tvDetail.setText( mContext.getString(R.string.ridding));
                    holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.BASE_GREEN) );

                }


            } else {
                // 登園 or その他
                if (item.getAttendanceStatus().equals("ATTENDANCE")) {
                    // 登園
                    holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_dot));
                    holder.tvDetail.setText( mContext.getString(R.string.ridding) + " ("+ mContext.getString(R.string.attended_room)+")" );
                    holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.BASE_RED) );

                }else {
                    holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.red_dot));
                    holder.tvDetail.setText( mContext.getString(R.string.ridding));
                    holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.BASE_RED) );
                }
            }
        }



        // notRiddingIdをもとにGrayになる
        if(notRidingChildId != null && notRidingChildId.contains(item.getId())){
            // Applied after all the status branches, so a listed id shows gray "not riding"
            // whatever its status, including ABSENT or GO_HOME.
            holder.imageViewDot.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gray_dot));
            holder.tvDetail.setText( mContext.getString(R.string.not_ridding) );
            holder.tvDetail.setTextColor( mContext.getResources().getColor(R.color.gray) );
        }


        // Picassoでアバター画像を表示
        CustomPicasso.getImageLoader(mContext)
                .load( DeviceInfo.getSeverDomainImage() + item.getAvatarUrlThumb())
                .placeholder(R.drawable.loading_pic)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop()
                .into(holder.imageViewAvatar);

        // Recorded after binding so recycle can later reach every row this adapter has produced.
        mRecycleSet.add(convertView);

        return convertView;
    }

    public static class ViewHolder {
        public RelativeLayout cellBg;
        public CircleImageView imageViewAvatar;
        public TextView tvName;
        public TextView tvDetail;
        public ImageView imageViewDot;

    }

    /**
     * Walks every row view recorded so far and hands each to RecycleUtils.recursiveRecycle; the
     * set itself is not cleared.
     */
    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }
}
