/*
 * Builds a sectioned list in which String items become section header rows and IngestListModel
 * items become food rows. A food row has a tappable left area and right area, and each tap reports
 * the row's model to the ItemListener given to the constructor. The check box icon shows whether
 * an ingest date is set, and a remark icon appears only when a remark exists. Every call inflates
 * a new row and does not reuse convertView.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import jp.gallarex.API.HealthModel.IngestListModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

public class IngestAdapter extends AbstractListAdapter {

    public IngestAdapter(Context context, ItemListener listener) {
        super(context);
        itemListener = listener;
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // String items are section titles. They get their own layout and skip all the food-row
        // setup below.
        if (getItem(position) instanceof String) {
            String sectionTitleString = (String) getItem(position);

            convertView = mInflater.inflate(R.layout.ingest_sction, null);

            final ViewHolder holder = new ViewHolder();
            holder.sectionTitleTextView = (TextView) convertView.findViewById(R.id.sectionTitleTextView);

            holder.sectionTitleTextView.setText(sectionTitleString);

            mRecycleSet.add(convertView);
            return convertView;
        }

        final IngestListModel ingestListModel = (IngestListModel) getItem(position);

        // Because convertView is ignored, the view is recreated on every call, and a holder is
        // never stored as a tag.
        convertView = mInflater.inflate(R.layout.ingest, null);

        final ViewHolder holder = new ViewHolder();
        holder.foodNameTextView = (TextView) convertView.findViewById(R.id.foodNameTextView);
        holder.remarkIconView = (ImageView) convertView.findViewById(R.id.remarkIconView);
        holder.leftAreaView = (RelativeLayout) convertView.findViewById(R.id.leftArea);
        holder.rightAreaView = (RelativeLayout) convertView.findViewById(R.id.rightArea);
        holder.checkboxImageView = (ImageView) convertView.findViewById(R.id.checkBoxView);

        // The listeners capture this row's final model, so each tap reports the item bound at
        // inflate time. itemListener must be non-null, or a tap throws NullPointerException.
        holder.leftAreaView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemListener.didTapLeftArea(ingestListModel);
            }
        });

        holder.rightAreaView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                itemListener.didTapRightArea(ingestListModel);
            }
        });


        // A null or empty remark hides the icon. INVISIBLE keeps its layout space, so food names
        // stay aligned across rows.
        boolean isShowRemarkIcon = ingestListModel.getRemark() != null && !ingestListModel.getRemark().equals("");
        holder.remarkIconView.setVisibility(isShowRemarkIcon ? View.VISIBLE : View.INVISIBLE);

        // An ingest date of 0 means no date has been recorded, so the empty check box is shown;
        // any other value shows the checked box.
        if (ingestListModel.getIngestDate() == 0) {
            holder.checkboxImageView.setImageResource(R.drawable.ic_check_box_outline_blank_purple_48dp);
        } else {
            holder.checkboxImageView.setImageResource(R.drawable.ic_check_box_purple_48dp);
        }

        holder.foodNameTextView.setText(ingestListModel.getFoodName());
        mRecycleSet.add(convertView);
        return convertView;
    }


    /**
     * Weakly holds the row views handed out that are still alive, so recycle() runs
     * RecycleUtils.recursiveRecycle on each of them.
     */
    private Set<View> mRecycleSet = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    public void recycle() {
        Iterator<View> ite = mRecycleSet.iterator();

        while (ite.hasNext()) {
            RecycleUtils.recursiveRecycle(ite.next());
        }
    }

    private ItemListener itemListener;

    private Context mContext;

    /**
     * Static, so all instances share it, and each constructor replaces it.
     */
    static private LayoutInflater mInflater = null;

    /**
     * Receives taps on a food row's two halves, together with that row's model.
     */
    public interface ItemListener {

        void didTapLeftArea(IngestListModel ingestListModel);

        void didTapRightArea(IngestListModel ingestListModel);
    }

    static public class ViewHolder {
        TextView foodNameTextView;
        ImageView remarkIconView;
        RelativeLayout leftAreaView;
        RelativeLayout rightAreaView;
        ImageView checkboxImageView;
        /**
         * Used only by section rows; food rows fill the other fields.
         */
        TextView sectionTitleTextView;
    }
}
