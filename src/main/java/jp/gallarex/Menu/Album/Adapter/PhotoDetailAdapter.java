package jp.gallarex.Menu.Album.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

/**
 * Photo thumbnail grid. It reuses the grid_album cell with its text hidden.
 */
public class PhotoDetailAdapter extends AbstractListAdapter<AlbumDetailTitleModel> {
    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<>();

    public PhotoDetailAdapter(Context context) {
        super(context);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        AlbumDetailTitleModel item = getItem(position);

        PhotoAdapter.ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_album, null);
            holder = new PhotoAdapter.ViewHolder();
            holder.textView = (TextView) view.findViewById(R.id.textView);
            holder.imageView = (ImageView) view.findViewById(R.id.imageView);
            view.setTag(holder);
        } else {
            holder = (PhotoAdapter.ViewHolder) view.getTag();
        }
        holder.textView.setVisibility(View.GONE);
        CustomPicasso.getImageLoader(mContext)
                .load(DeviceInfo.getSeverDomainImage() + item.getUrlMiddle())
                .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                .centerCrop()
                .into(holder.imageView);
        mRecycleSet.add(view);
        return view;
    }

    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }
}
