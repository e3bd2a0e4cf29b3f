/*
 * Binds draft diary entries to rows of the grid_diary layout that published entries also use,
 * reusing its slots for draft data. The title joins the contact book label and the diary date, and
 * the date line shows the creation time. The already-read slot shows the scheduled publish time
 * when one is set. Rows are reused through a ViewHolder in each view's tag, and every returned row
 * is kept in a set that recycle passes to RecycleUtils.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.DiaryModel.DraftDiaryListModel;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class DraftDiaryAdapter extends AbstractListAdapter<DraftDiaryListModel> {

    private Context mContext;






    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<View>(); //之後再回收用



    public DraftDiaryAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static class ViewHolder {
        public RelativeLayout cellBg;
        public TextView tvRead;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvDesc;

        public TextView dividerLine;
        public ImageView imageView;
        public ImageView imageView2;

        public TextView tvReaded;

        public TextView tvReplied;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final DraftDiaryListModel item = getItem(position);
        final ViewHolder holder;



        // Child views are looked up only when a row is inflated; a reused row takes its holder
        // from its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_diary, null);
            holder = new ViewHolder();
            holder.cellBg = (RelativeLayout) convertView.findViewById(R.id.cellBg);
            holder.tvRead = (TextView) convertView.findViewById(R.id.tvRead);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tvDate);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);

            holder.dividerLine = (TextView) convertView.findViewById(R.id.dividerLine);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.imageView2 = (ImageView) convertView.findViewById(R.id.imageView2);
            holder.tvReaded = (TextView) convertView.findViewById(R.id.tvReaded);
            holder.tvReplied = (TextView) convertView.findViewById(R.id.tvReplied);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }



        // The format puts the label first, then a colon with no spaces, then the date and day text
        // from DeviceInfo. The typeface is set on every bind so that a reused row does not keep
        // another style.
        holder.tvTitle.setText(String.format("%s:%s",mContext.getString(R.string.contact_book), DeviceInfo.convertLongtoDateAndDay(item.getDiaryDate())));
        holder.tvTitle.setTypeface(null, Typeface.NORMAL);


        // The creation time is treated as milliseconds since the epoch, as java.util.Date expects,
        // and is shown after the create date label with one space between them.
        holder.tvDate.setText(String.format("%s %s",mContext.getString(R.string.create_date), DeviceInfo.convertDateToDateAndTime(new Date(item.getCreateAt()))));

        holder.tvDesc.setText(item.getTextContent());

        // A schedule time above zero means the draft has one, and the read-count slot then shows
        // the schedule label and time in pastel blue. Zero or less hides the slot.
        if(item.getPublishScheduleDate()>0){

            holder.tvReaded.setVisibility(View.VISIBLE);
            holder.tvReaded.setText(String.format("%s : %s" ,mContext.getString(R.string.schedule_date),DeviceInfo.convertDateToDateAndTime(new Date(item.getPublishScheduleDate()))));
            holder.tvReaded.setTextColor(mContext.getResources().getColor(R.color.BASE_PASTLEBLUE));
        }else{

            holder.tvReaded.setVisibility(View.INVISIBLE);

        }


        // The reply and unread markers are hidden on every bind, whatever the draft holds.
        holder.tvReplied.setVisibility(View.INVISIBLE);

        holder.tvRead.setVisibility(View.INVISIBLE);



        holder.cellBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.dividerLine.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));


        //考慮多圖

        if (item.getPhotos().isEmpty()) {

            // Only visibility changes here; any image a reused row held stays set but hidden.
            holder.imageView.setVisibility(View.GONE);
            holder.imageView2.setVisibility(View.GONE);

        } else if (item.getPhotos().size() > 1)//2以上
        {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            // Thumbnails use the server prefix plus the stored path and are resized square and
            // center-cropped. With three or more photos only the first two are shown.
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(0)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView);
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(1)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView2);
        } else //只有1張
        {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(0)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView);
        }


        // The set keeps each distinct row view once, however often it is reused.
        mRecycleSet.add(convertView);

        return convertView;
    }




    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }




}
