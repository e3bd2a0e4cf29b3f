/*
 * Shows a pick-up timeline where each list item is a group of pick-ups sharing one key time. A
 * reused wrapper row keeps only its LinearLayout. On every getView that container is emptied and
 * refilled with one freshly inflated child row per pick-up detail. Only the first child of a group
 * shows the group's key time and the timeline dot, so the group reads as one time slot.
 */
package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import jp.gallarex.API.PickUpTimeLineModel.PickUpTimeLineDetailTitleModel;
import jp.gallarex.API.PickUpTimeLineModel.PickUpTimeLineTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

public class PickUpAdapter extends AbstractListAdapter<PickUpTimeLineTitleModel> {

    private static LayoutInflater mInflater;
    private Context mContext;
    /**
     * Formats key times as 24-hour "HH:mm" in the device's default time zone. Locale.US keeps the
     * digits in Western form, so a key time of 14:05 local shows as "14:05".
     */
    private final DateFormat df;

    public PickUpAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        df = new SimpleDateFormat("HH:mm", Locale.US);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final PickUpTimeLineTitleModel pickUpTimeLineTitleModel = getItem(position);

        final ViewHolder viewHolder;
        View vi = convertView;
        if(vi == null){
            vi = mInflater.inflate(R.layout.grid_pickup_timeline_wrap, null);
            viewHolder = new ViewHolder();
            viewHolder.layout = (LinearLayout) vi.findViewById(R.id.layout);
            vi.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) vi.getTag();
        }

        // The reused wrapper still holds the previous group's child rows, so they are removed
        // before the new group is added.
        if(viewHolder.layout.getChildCount() !=0){
            viewHolder.layout.removeAllViews();
        }

        // getPickUpList must not be null. An empty list leaves the wrapper with no child rows.
        for(int index = 0; index < pickUpTimeLineTitleModel.getPickUpList().size(); index++){
            PickUpTimeLineDetailTitleModel pickUpTimeLineDetailTitleModel = pickUpTimeLineTitleModel.getPickUpList().get(index);

            // Child rows are inflated on every call and are never reused, so the cost grows with
            // the number of pick-ups in the group.
            View v = mInflater.inflate(R.layout.grid_pickup_timeline, null);
            ImageView dot = (ImageView) v.findViewById(R.id.imDot);

            // time and dot only on the first item
            if (index == 0) {
                TextView textViewTime= (TextView) v.findViewById(R.id.textViewTime);
                textViewTime.setText(df.format(new Date(pickUpTimeLineTitleModel.getKeyTime())));
                dot.setVisibility(View.VISIBLE);
            } else {
                dot.setVisibility(View.GONE);
            }

            TextView textViewName = (TextView) v.findViewById(R.id.textViewName);
            TextView textViewPickperson = (TextView) v.findViewById(R.id.textViewPickperson);
            TextView textViewPickTime = (TextView) v.findViewById(R.id.textViewPickTime);
            CircleImageView imAvatar = (CircleImageView) v.findViewById(R.id.imAvatar);

            textViewName.setText(pickUpTimeLineDetailTitleModel.getName());
            // The stored pick-up person is passed through
            // CheckDefaultLocalizedString.isFamilyList, then prefixed with the localized label and
            // ": ".
            textViewPickperson.setText(mContext.getString(R.string.pick_up_person) + ": " + CheckDefaultLocalizedString.isFamilyList(pickUpTimeLineDetailTitleModel.getPickUpPerson()));
            // This per-child time uses DeviceInfo's 24-hour conversion, not df.
            textViewPickTime.setText(mContext.getString(R.string.time) + ": " + DeviceInfo.convertLongTime24Hour(pickUpTimeLineDetailTitleModel.getPickUpTime()));

            // The avatar URL is the image server domain plus the child's thumbnail path. It shows
            // the baby placeholder until loaded and is center-cropped to thumbnailSize.
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + pickUpTimeLineDetailTitleModel.getAvatarUrlThumb()).placeholder(R.drawable.baby).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(imAvatar);

            viewHolder.layout.addView(v);
        }

        return vi;
    }

    /**
     * Only the container is cached, because its children are rebuilt on every getView.
     */
    public static class ViewHolder {
        LinearLayout layout;
    }

}
