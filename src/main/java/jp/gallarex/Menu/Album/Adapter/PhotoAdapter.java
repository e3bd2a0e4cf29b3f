package jp.gallarex.Menu.Album.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.AlbumModel.AlbumTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

/**
 * One grid cell per album: its cover photo and its title with the photo count.
 */
public class PhotoAdapter extends AbstractListAdapter<AlbumTitleModel> {
    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<>();

    public PhotoAdapter(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AlbumTitleModel item = getItem(position);

        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_album, null);
            holder = new ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.textView.setText(item.getAlbumTitle() + " (" + item.getTotal() + ")");
        // The thumbnail is the cover when the server sends one, otherwise the original url.
        String cover = item.getUrlThumb() != null ? item.getUrlThumb() : item.getUrl();
        if (cover == null) {
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageResource(R.drawable.loading_pic);
        } else {
            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + cover)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(holder.imageView);
        }
        mRecycleSet.add(view);
        return view;
    }

    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

    public static class ViewHolder {
        public TextView textView;
        public ImageView imageView;
    }
}
