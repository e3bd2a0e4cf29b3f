/*
 * Binds diary list entries to rows of the grid_diary layout. Each row shows a title, which reads
 * as the today string when the entry's date is the current date, plus the date, the text, read and
 * reply markers, and up to two photo thumbnails loaded through CustomPicasso. Rows are reused
 * through a ViewHolder kept in each view's tag, so every field is set on every call to avoid
 * showing a previous item's state. Each returned row is also kept in a set that recycle walks,
 * passing each view to RecycleUtils.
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

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.DiaryModel.DiaryListModel;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class DiaryAdapter extends AbstractListAdapter<DiaryListModel> {

    private Context mContext;






    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<View>(); //之後再回收用



    public DiaryAdapter(Context context) {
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

        final DiaryListModel item = getItem(position);
        final ViewHolder holder;



        // Only a newly inflated row has its child views looked up; a reused row takes its holder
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


        String diaryDate = DeviceInfo.convertLongtoStringDate(item.getDiaryDate());

        String CurrentDate = DeviceInfo.getCurrentDate();

        // DeviceInfo turns both dates into strings, which are compared as text after trimming. An
        // entry counts as today only when the two formatted strings match exactly.
        if(diaryDate.trim().equals(CurrentDate.trim())){
            holder.tvTitle.setText(R.string.today);

            // The typeface is set in both branches because a reused row may still be bold from an
            // earlier today entry.
            holder.tvTitle.setTypeface(null, Typeface.BOLD);

        }else{
            holder.tvTitle.setText(DeviceInfo.convertLongtoDateAndDay(item.getDiaryDate()));
            holder.tvTitle.setTypeface(null, Typeface.NORMAL);
        }




        holder.tvReaded.setText(mContext.getString(R.string.already_read));
        holder.tvReplied.setText(mContext.getString(R.string.reply));
        holder.tvDate.setText(DeviceInfo.convertLongtoStringDate(item.getDiaryDate()));
        holder.tvDesc.setText(item.getTextContent());
        holder.cellBg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        holder.dividerLine.setBackgroundColor(mContext.getResources().getColor(R.color.light_gray));

        // The read status arrives as a string. Only the exact text "true" hides the unread marker;
        // any other value shows it.
        if(item.getReadStatus().equals("true")){
            holder.tvRead.setVisibility(View.INVISIBLE);

        }else{
            holder.tvRead.setVisibility(View.VISIBLE);
        }

        // The same string test applies here: the reply label appears only when the teacher-done
        // flag is exactly "true".
        if( item.getTeacherDone().equals("true")){
            holder.tvReplied.setVisibility(View.VISIBLE);
        }else{
            holder.tvReplied.setVisibility(View.INVISIBLE);
        }

        // The already-read label shows for a read count of one or more and is hidden for zero or
        // below.
        if(item.getReadCount()>0){
            holder.tvReaded.setVisibility(View.VISIBLE);
        }else{
            holder.tvReaded.setVisibility(View.INVISIBLE);
        }




        //考慮多圖

        if (item.getPhotos().isEmpty()) {
            // With no photos the drawables are cleared as well as hidden, so a reused row cannot
            // keep an earlier item's thumbnails.
            holder.imageView.setImageDrawable(null);
            holder.imageView.setVisibility(View.GONE);
            holder.imageView2.setImageDrawable(null);
            holder.imageView2.setVisibility(View.GONE);
        } else if (item.getPhotos().size() > 1)//2以上
        {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.VISIBLE);
            // Each URL is the image server prefix from DeviceInfo plus the stored path, loaded as
            // a square at the thumbnail size with a placeholder shown while it loads. Example:
            // photos [a, b, c] put a in the first view and b in the second; c is not shown.
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(0)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView);
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(1)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView2);
        } else //只有1張
        {
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView2.setVisibility(View.GONE);
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.getPhotos().get(0)).placeholder(R.drawable.loading_pic).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView);
        }


        // A reused row is stored in the set only once, so the set holds each distinct row view
        // handed out.
        mRecycleSet.add(convertView);

        return convertView;
    }





    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }





}
