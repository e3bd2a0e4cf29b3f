/*
 * Supplies list rows for notification items: getView casts each item from the inherited
 * AbstractListAdapter to GaccomTitleModel, inflates a row or reuses one through a ViewHolder kept
 * in the view's tag, fills date, city name and title text, and starts an image load into the row's
 * picture. Every returned row is remembered so recycle can release them all in one pass. The
 * inflater is a static field set by the constructor, so an adapter must be constructed before
 * getView runs.
 */
package jp.gallarex.Menu.Notification.Gaccom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.GaccomModel.GaccomTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.RecycleUtils;

class GaccomNotifyAdapter extends AbstractListAdapter {
    private Context mContext;
    /**
     * A set, so a reused convertView returned for many positions is stored only once.
     */
    private Set<View> mRecycleSet = new HashSet<>();
    /**
     * Shared by all instances; each new adapter overwrites it with an inflater from its own
     * context.
     */
    private static LayoutInflater mInflater;

    public GaccomNotifyAdapter(Context context){
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        GaccomTitleModel m = (GaccomTitleModel) getItem(position);

        // A null convertView means there is no row to reuse, so the view lookups happen only here
        // and later calls read them back from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_gaccom_notify, null);
            holder = new ViewHolder();
            holder.llRoot = (LinearLayout) view.findViewById(R.id.llRoot);
            holder.rl1 = (RelativeLayout) view.findViewById(R.id.rl1);
            holder.imageViewRL1_1 = (ImageView) view.findViewById(R.id.imageViewRL1_1);
            holder.imageViewAvatar = (CircleImageView) view.findViewById(R.id.imageViewAvatar);
            holder.textViewName = (TextView) view.findViewById(R.id.textViewName);
            holder.textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            holder.textViewDesc = (TextView) view.findViewById(R.id.textViewDesc);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each getter must return non-null here, since toString is called on its result.
        holder.textViewDate.setText(m.getDate().toString());
        holder.textViewName.setText(m.getCity_name().toString());//region
        holder.textViewDesc.setText(m.getTitle().toString());

        {
            // The picture is scaled to fit a square whose sides are both Constant.middleSize(),
            // with centerInside keeping its aspect ratio inside that square.
            CustomPicasso.getImageLoader(mContext).load(m.getImg_url())//image
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerInside()
                    .into(holder.imageViewRL1_1);
        }

        mRecycleSet.add(view);
        return view;
    }

    /**
     * The set is never cleared, so calling this twice processes the same rows again.
     */
    public void recycle () {
        for (View imageView : mRecycleSet) {
            RecycleUtils.recursiveRecycle(imageView);
        }
    }

    // ImageViewの再利用
    public static class ViewHolder {
        public LinearLayout llRoot;
        public RelativeLayout rl1;
        /**
         * The only image view in the holder that getView fills.
         */
        public ImageView imageViewRL1_1;
        public CircleImageView imageViewAvatar;
        public TextView textViewName,textViewDate,textViewDesc;
        public IconicsImageView displayAlertIcon;
    }
}
