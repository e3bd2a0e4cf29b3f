/*
 * Renders one attendance row per child. getView first scans the child's attendance entries for the
 * latest nonzero in and out times and non-empty drop-off and pick-up notes. From these and the
 * absent status it picks between two row layouts. A recycled row is reused only when its holder's
 * layout type matches, and is otherwise replaced by a newly inflated row. Every row handed out is
 * kept in mRecycleSet so that recycle() can pass them all to RecycleUtils.
 */
package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceTitleModelTimes_V2;
import jp.gallarex.API.ChildAttendanceModel_V2.ChildAttendanceTitleModel_V2;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

/**
 * Items come from AbstractListAdapter's getItem. The per-row layout is chosen from each item's
 * data, not from its position.
 */
public class AttendanceTimelineAdapter extends AbstractListAdapter<ChildAttendanceTitleModel_V2> {

    private static LayoutInflater mInflater;
    private final Context mContext;
    /**
     * Collects each row view returned by getView. Being a HashSet, a reused row is stored only
     * once. The set is never cleared here.
     */
    private final Set<View> mRecycleSet = new HashSet<>();

    /**
     * When true, any non-absent child gets the drop-off/pick-up layout even if it has no notes.
     * Changing it affects only rows built by later getView calls.
     */
    private boolean mEnableEditDropOffPickUp;

    /**
     * Caches a row's child views together with the layout type it was inflated from. The drop-off
     * and pick-up fields stay null for STANDARD rows, so code must null-check them before use.
     */
    public static class ViewHolder {
        public ViewType viewType = ViewType.STANDARD;
        public TextView tvName;
        public TextView tvDropOffPerson = null;
        public TextView tvPickUpPerson = null;
        public TextView tvInTime;
        public TextView tvOutTime;
        public TextView textViewMultiple;
        public TextView tvAbsent;
        public CircleImageView imAvatar;
        public CircleImageView statusDot;
        public RelativeLayout absentLayout;
        public RelativeLayout inTimeLayout;
        public RelativeLayout outTimeLayout;
    }

    public AttendanceTimelineAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * STANDARD uses grid_attendance_timeline, and WITH_DROP_OFF_PICK_UP uses the layout that adds
     * drop-off and pick-up text views.
     */
    public enum ViewType {
        STANDARD, WITH_DROP_OFF_PICK_UP
    }

    public void setEnableEditDropOffPickUp(boolean isEditable) {
        mEnableEditDropOffPickUp = isEditable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        long inTime = 0, outTime = 0;
        String dropOffName = null, pickUpName = null;

        final ChildAttendanceTitleModel_V2 childAttendanceModel = getItem(position);

        // contentEquals is called directly on the status, so getAttendanceStatus must not return
        // null.
        boolean isAbsent = childAttendanceModel.getAttendanceStatus().contentEquals("ABSENT");

        List<ChildAttendanceTitleModelTimes_V2>  list = childAttendanceModel.getAttendanceList();
        if (null != list && list.size() > 0) {
            // Each later entry overwrites a field only when its own value is present, so each
            // value comes from the last entry that sets it. Example: entries {start 09:00, finish
            // 12:00} and {start 13:00, finish 0} give inTime 13:00 but outTime 12:00, because the
            // second finish is 0 and keeps the first one's value.
            for (ChildAttendanceTitleModelTimes_V2 childAttendanceTitleModelTimes_v2 : childAttendanceModel.getAttendanceList()) {

                long calStartTime = childAttendanceTitleModelTimes_v2.getStartTime();
                if (calStartTime > 0) {
                    inTime = calStartTime;
                }

                long calStopTime = childAttendanceTitleModelTimes_v2.getFinishTime();
                if (calStopTime > 0) {
                    outTime = calStopTime;
                }

                String tmpDropOffName = childAttendanceTitleModelTimes_v2.getStartNote();
                if (CheckStringUtils.isNotEmpty(tmpDropOffName)) {
                    dropOffName = tmpDropOffName;
                }

                String tmpPickUpName = childAttendanceTitleModelTimes_v2.getFinishNote();
                if (CheckStringUtils.isNotEmpty(tmpPickUpName)) {
                    pickUpName = tmpPickUpName;
                }
            }
        }

        // The extra columns are needed when editing is on or when any entry carried a drop-off or
        // pick-up note.
        final boolean showDropOffPickUp = mEnableEditDropOffPickUp || dropOffName != null || pickUpName != null;

        ViewType viewType = ViewType.STANDARD;

        // Absent rows always use STANDARD, because the absent layout hides the time area anyway.
        if (!isAbsent && showDropOffPickUp) {
            viewType = ViewType.WITH_DROP_OFF_PICK_UP;
        }

        // ReUse ViewHolder
        ViewHolder viewHolder;
        View vi = convertView;
        if (convertView == null) {
            vi = getNewView(viewType);
            viewHolder = getNewViewHolder(vi, viewType);
            vi.setTag(viewHolder);
        } else {
            // A reused row's tag must be the ViewHolder set when it was inflated here.
            viewHolder = (ViewHolder) convertView.getTag();
            // recreate the view when the recycled one has a different layout type
            if(viewHolder.viewType != viewType){
                // A row inflated for the other layout lacks or has extra views, so a new one is
                // built and the passed convertView is not used.
                vi = getNewView(viewType);
                viewHolder = getNewViewHolder(vi, viewType);
                vi.setTag(viewHolder);
            }
        }

        // Set Data
        viewHolder.textViewMultiple.setVisibility(View.GONE);
        // Rows are reused, so the previous child's times, colour and notes are cleared before the
        // new data is filled in.
        viewHolder.tvInTime.setText("");
        viewHolder.tvInTime.setTextColor(mContext.getResources().getColor(R.color.black));
        viewHolder.tvOutTime.setText("");
        viewHolder.tvName.setText(childAttendanceModel.getChildName());

        // Only WITH_DROP_OFF_PICK_UP holders have these views, hence the null checks here and
        // below.
        if(viewHolder.tvDropOffPerson != null){
            viewHolder.tvDropOffPerson.setText("");
        }

        if(viewHolder.tvPickUpPerson != null){
            viewHolder.tvPickUpPerson.setText("");
        }

        if (isAbsent) {
            // The message detail is passed through CheckDefaultLocalizedString.isAbsentList before
            // display, and the time layouts are hidden.
            viewHolder.tvAbsent.setText(CheckDefaultLocalizedString.isAbsentList(childAttendanceModel.getMessageDetail()));
            viewHolder.absentLayout.setVisibility(View.VISIBLE);
            viewHolder.inTimeLayout.setVisibility(View.GONE);
            viewHolder.outTimeLayout.setVisibility(View.GONE);
        } else {
            viewHolder.absentLayout.setVisibility(View.GONE);
            viewHolder.inTimeLayout.setVisibility(View.VISIBLE);
            viewHolder.outTimeLayout.setVisibility(View.VISIBLE);

            if (list != null && list.size() > 0 ) {
                // A time of 0 means no entry recorded one, so its field stays blank rather than
                // showing a formatted zero time.
                if (inTime > 0) {
                    viewHolder.tvInTime.setText(DeviceInfo.convertLongTime24Hour(inTime));
                }
                if (outTime > 0) {
                    viewHolder.tvOutTime.setText(DeviceInfo.convertLongTime24Hour(outTime));
                }
                if(viewHolder.tvDropOffPerson != null && dropOffName != null){
                    viewHolder.tvDropOffPerson.setText(dropOffName);
                }
                if(viewHolder.tvPickUpPerson != null && pickUpName != null){
                    viewHolder.tvPickUpPerson.setText(pickUpName);
                }
                // The "multiple" marker appears only when the child has more than one attendance
                // entry.
                if (childAttendanceModel.getAttendanceList().size() > 1 ) {
                    viewHolder.textViewMultiple.setVisibility(View.VISIBLE);
                }
            }
        }

        viewHolder.statusDot.setImageResource(childAttendanceModel.getStatusColorSrc());

        // The avatar URL is the image server domain joined to the item's thumbnail path. The baby
        // drawable shows until the image loads, and the image is cropped into a square of
        // thumbnailSize.
        CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + childAttendanceModel.getAvatarUrlThumb()).placeholder(R.drawable.baby).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(viewHolder.imAvatar);

        mRecycleSet.add(vi);
        return vi;
    }

    private View getNewView(final ViewType viewType){
        View vi;

        switch (viewType){
            case WITH_DROP_OFF_PICK_UP:
                // Inflating with a null parent means no parent LayoutParams are applied to the
                // row's root.
                vi = mInflater.inflate(R.layout.grid_attendance_timeline_with_dropoff_pickup, null);
                break;
            case STANDARD:
            default:
                vi = mInflater.inflate(R.layout.grid_attendance_timeline, null);
                break;
        }
        return vi;
    }

    private ViewHolder getNewViewHolder(View convertView, final ViewType viewType){
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.viewType = viewType;
        // Only the drop-off/pick-up layout contains these ids, so they are looked up just for that
        // type.
        if(viewType == ViewType.WITH_DROP_OFF_PICK_UP) {
            viewHolder.tvDropOffPerson = (TextView) convertView.findViewById(R.id.tvDropOffPerson);
            viewHolder.tvPickUpPerson = (TextView) convertView.findViewById(R.id.tvPickUpPerson);
        }
        viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
        viewHolder.tvInTime = (TextView) convertView.findViewById(R.id.tvInTime);
        viewHolder.tvOutTime = (TextView) convertView.findViewById(R.id.tvOutTime);
        viewHolder.textViewMultiple = (TextView) convertView.findViewById(R.id.textViewMultiple);
        viewHolder.absentLayout = (RelativeLayout) convertView.findViewById(R.id.absent_layout);
        viewHolder.inTimeLayout = (RelativeLayout) convertView.findViewById(R.id.in_time_layout);
        viewHolder.outTimeLayout = (RelativeLayout) convertView.findViewById(R.id.out_time_layout);
        viewHolder.tvAbsent = (TextView) convertView.findViewById(R.id.tvAbsent);
        viewHolder.imAvatar = (CircleImageView) convertView.findViewById(R.id.imAvatar);
        viewHolder.statusDot = (CircleImageView) convertView.findViewById(R.id.status_dot);

        return viewHolder;
    }

    /**
     * Hands every collected row to RecycleUtils.recursiveRecycle. Calling it again passes the same
     * rows again, since the set keeps them.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }
}
