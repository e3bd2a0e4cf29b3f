/*
 * Shows each child as a grid cell holding only an avatar image; the text view in the grid layout
 * is always hidden. A child with no thumbnail path gets a placeholder drawable. A child with a
 * path has its image loaded through the app's image loader, using the server image domain plus
 * that path, cropped to a square thumbnail. Every view handed out is kept so recycle() can release
 * it.
 */
package jp.gallarex.Menu.Notification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

class AvatarAdapter extends AbstractListAdapter<ChildrenModel>{
    /**
     * Static and shared by all instances; each constructor replaces it with an inflater from its
     * own context.
     */
    private static LayoutInflater mInflater = null;
    private Context mContext;
    private Set<View> mRecycleSet = new HashSet<>();

    public AvatarAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }



    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ChildrenModel item = getItem(position);

        ViewHolder holder;
        if(view == null){
            view = mInflater.inflate(R.layout.grid_album,null);
            holder = new ViewHolder();
            holder.textView = (TextView)view.findViewById(R.id.textView);
            holder.imageView = (ImageView)view.findViewById(R.id.imageView);
            view.setTag(holder);
        }else{
            holder =  (ViewHolder)view.getTag();
        }
        holder.textView.setVisibility(View.GONE);
        // A reused cell may still have an image request in flight that would replace the
        // placeholder, so that request is cancelled before the baby drawable is set.
        if(item.getAvatarUrlThumb() == null){
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.baby));
        }else{
            holder.imageView.setVisibility(View.VISIBLE);
            // The URL is the server image domain joined with the thumbnail path, resized to the
            // square thumbnailSize and then center-cropped to fill it.
            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + item.getAvatarUrlThumb())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(holder.imageView);
        }
        mRecycleSet.add(view);
        return view;
    }

    /**
     * Releases every cell view handed out so far; the set is not emptied.
     */
    public void recycle(){
        for(View v : mRecycleSet){
            RecycleUtils.recursiveRecycle(v);
        }
    }

    public static class ViewHolder{
        public TextView textView;
        public ImageView imageView;
    }
}
