/*
 * Shows a numbered list of text items: each row pairs a 1-based index with the item's string. Rows
 * are reused through a ViewHolder tag, and every returned row goes into mRecycleSet so that
 * recycle() can release them.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

public class ResearchPersonalityAdapter extends AbstractListAdapter {

    /**
     * Static, so all instances share it, and each constructor replaces it.
     */
    static private LayoutInflater mInflater = null;
    private Context mContext;

    public ResearchPersonalityAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // Items must be Strings, or the cast throws ClassCastException.
        String current = (String) getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.research_person_row, null);

            holder = new ViewHolder();
            holder.textViewTitle = (TextView) convertView.findViewById(R.id.textViewTitle);
            holder.textViewDetails = (TextView) convertView.findViewById(R.id.textViewDetails);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Numbering starts at 1, so position 0 is shown as "1".
        int displayNumber = position + 1;
        holder.textViewTitle.setText("" + displayNumber);
        holder.textViewDetails.setText(current);
        mRecycleSet.add(convertView);

        return convertView;
    }

    private Set<View> mRecycleSet = new HashSet<>();

    /**
     * Runs RecycleUtils.recursiveRecycle on each row collected; the set is kept as it is.
     */
    public void recycle() {
        Iterator<View> ite = mRecycleSet.iterator();
        while (ite.hasNext()) {
            RecycleUtils.recursiveRecycle(ite.next());
        }
    }

    static public class ViewHolder {
        public TextView textViewTitle;
        public TextView textViewDetails;
    }
}
