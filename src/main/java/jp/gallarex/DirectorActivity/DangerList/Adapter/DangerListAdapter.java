/*
 * Binds each DangerTitleModel to a grid_danger row showing the place as title, the formatted
 * creation date, a level label and a thumbnail of the item's first image. Rows are reused through
 * a ViewHolder kept in the view tag. Every view that getView returns is also stored in a set, so
 * that recycle() can later pass each one to RecycleUtils.recursiveRecycle.
 */
package jp.gallarex.DirectorActivity.DangerList.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.DangerModel.DangerTitleModel;
import jp.gallarex.API.DangerModel.PhotosListModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class DangerListAdapter extends AbstractListAdapter<DangerTitleModel> {


    private Context mContext;
    /**
     * Static, so it is shared by all adapter instances; each constructor call replaces it with the
     * inflater of the newest context.
     */
    private static LayoutInflater mInflater;

    /**
     * Holds every row view that getView has returned; as a HashSet it stores a reused convertView
     * only once, and nothing here ever removes entries.
     */
    private Set<View> mRecycleSet = new HashSet<>();

    public DangerListAdapter(Context context) {
        super(context);

        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the row's child views so a reused row skips the findViewById lookups.
     */
    public static class ViewHolder {
        public RelativeLayout cellBg;
        public TextView tvTitle;
        public TextView tvDate;
        public TextView tvLevel;
        public ImageView imageView;
        // Default level text colors, restored when the row is reused
        public ColorStateList levelColors;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final DangerListAdapter.ViewHolder holder;


        final DangerTitleModel dangerTitleModel = getItem(position);

        // A row is inflated only when the list offers no view to reuse; the null parent means the
        // layout's root parameters are not applied against the list.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_danger, null);
            holder = new DangerListAdapter.ViewHolder();

            holder.cellBg = (RelativeLayout)convertView.findViewById(R.id.cellBg);
            holder.tvTitle       = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.tvDate        = (TextView) convertView.findViewById(R.id.tvDate);
            holder.tvLevel       = (TextView) convertView.findViewById(R.id.tvLevel);
            holder.imageView     = (ImageView)convertView.findViewById(R.id.imageView);
            // Read straight after inflation, before any level-3 red is applied, so it holds the
            // layout's own colors.
            holder.levelColors   = holder.tvLevel.getTextColors();

            convertView.setTag(holder);
        } else {
            holder = (DangerListAdapter.ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(dangerTitleModel.getDangerPlace().toString());
        holder.tvDate.setText(DeviceInfo.convertLongtoDateAndDay(dangerTitleModel.getCreateAt()));

        // Resets the color first: a row reused after showing level 3 in red would otherwise keep
        // red for levels 1 and 2.
        holder.tvLevel.setTextColor(holder.levelColors);
        // The label is danger_degree followed by the level word, e.g. level 3 gives danger_degree
        // + very_danger in BASE_RED; any other value matches no case and sets no text.
        switch (dangerTitleModel.getDangerLevel()){
            case 1:
                holder.tvLevel.setText( mContext.getString(R.string.danger_degree) + mContext.getString(R.string.careful));
                break;
            case 2:
                holder.tvLevel.setText( mContext.getString(R.string.danger_degree) + mContext.getString(R.string.danger));
                break;
            case 3:
                holder.tvLevel.setText( mContext.getString(R.string.danger_degree) + mContext.getString(R.string.very_danger));
                holder.tvLevel.setTextColor(mContext.getResources().getColor(R.color.BASE_RED));
                break;
        }

        // Only the first image is shown, and get(0) requires each item to carry at least one
        // image.
        PhotosListModel photosListModel = dangerTitleModel.getDangerImage().get(0);

        // The URL is the server image domain joined with the thumbnail path; the loading_pic
        // placeholder shows until a square thumbnailSize() crop arrives.
        CustomPicasso.getImageLoader(mContext)
                .load(DeviceInfo.getSeverDomainImage()+photosListModel.getUrlThumb())
                .placeholder(R.drawable.loading_pic)
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(holder.imageView);

        mRecycleSet.add(convertView);

        return convertView;

    }

    /**
     * Walks every row view stored by getView and recycles each one's view tree.
     */
    public void recycle() {

        for (View view : mRecycleSet) {

            //回収活動
            RecycleUtils.recursiveRecycle(view);

        }
    }
}
