/*
 * Shows home-situation entries as rows, each with a localized category title and the entry's
 * contents. getView reuses rows through a ViewHolder tag, first resets both texts, then maps the
 * entry's type string to a title. The row's image is hidden for users who are not guardians.
 * Returned rows are added to mRecycleSet, which recycle() walks to release them.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jp.gallarex.API.HealthModel.HomeSituationDetailModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class ResearchHomeAdapter extends AbstractListAdapter<HomeSituationDetailModel> {

    /**
     * Static, so all instances share it, and each constructor replaces it.
     */
    static private LayoutInflater mInflater = null;
    private Context mContext;

    public ResearchHomeAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        HomeSituationDetailModel current = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.research_home_row, null);

            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewContent = (TextView) convertView.findViewById(R.id.textViewContent);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both texts are reset first, so a reused row never keeps old text. A type that matches
        // none of the seven strings shows an empty title and the no_area_data message.
        holder.textViewTitle.setText("");
        holder.textViewContent.setText(mContext.getText(R.string.no_area_data));
        // The comparison is exact and case-sensitive, and getHomeSituationType() must be non-null,
        // or equals throws NullPointerException.
        if (current.getHomeSituationType().equals("Sleep")) {
            holder.textViewTitle.setText(mContext.getText(R.string.sleep));
            // Contents are shown through toString(), so getHomeSituationContents() must be
            // non-null.
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Food")) {
            holder.textViewTitle.setText(mContext.getText(R.string.food));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Excretion")) {
            holder.textViewTitle.setText(mContext.getText(R.string.excretion));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Talk")) {
            holder.textViewTitle.setText(mContext.getText(R.string.talk));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Play")) {
            holder.textViewTitle.setText(mContext.getText(R.string.play));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Nick")) {
            holder.textViewTitle.setText(mContext.getText(R.string.nick));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        } else if (current.getHomeSituationType().equals("Other")) {
            holder.textViewTitle.setText(mContext.getText(R.string.other));
            holder.textViewContent.setText(current.getHomeSituationContents().toString());
        }

        // The image is hidden only for non-guardians; nothing here sets it back to VISIBLE.
        if (!DeviceInfo.isGuardian()) {
            holder.imageView.setVisibility(View.GONE);
        }

        mRecycleSet.add(convertView);
        return convertView;
    }

    private Set<View> mRecycleSet = new HashSet<>();

    /**
     * Every row ever returned is passed to RecycleUtils.recursiveRecycle; the set is not cleared
     * afterwards.
     */
    public void recycle() {
        Iterator<View> ite = mRecycleSet.iterator();
        while (ite.hasNext()) {
            RecycleUtils.recursiveRecycle(ite.next());
        }
    }

    static public class ViewHolder {
        public TextView textViewTitle;
        public TextView textViewContent;
        public ImageView imageView;
    }
}
