/*
 * Builds list rows for allergy entries, each showing the allergy text beside a circle that holds
 * that text's first character. getView inflates a row only when no recycled view is given, and
 * keeps its child views in a ViewHolder stored as the row's tag. Every row it returns is also
 * added to mRecycleSet, which recycle() walks to release the view trees.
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

import jp.gallarex.API.HealthModel.AllergyTitleModel;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

public class AllergyAdapter extends AbstractListAdapter<AllergyTitleModel> {

    /**
     * Static, so all instances share it, and each constructor replaces it with the inflater from
     * its own context.
     */
    static private LayoutInflater mInflater = null;
    private Context mContext;

    public AllergyAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Color resource ids that getRandomColorRes picks from.
     */
    int[] colorList = {R.color.BASE_BLUE,
            R.color.BASE_GREEN,
            R.color.BASE_PASTLEBLUE,
            R.color.BASE_PURPPLE,
            R.color.BASE_RED,
            R.color.BASE_YELLOW};

    /**
     * Math.random() is in [0, 1), so multiplying by the 6 entries and truncating gives an index
     * from 0 to 5; for example, 0.9 gives 5.4, which becomes index 5.
     */
    public int getRandomColorRes() {
        return colorList[(int) (Math.random() * (double) colorList.length)];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        AllergyTitleModel current = getItem(position);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.search_school_row, null);

            holder = new ViewHolder();
            holder.schoolName = (TextView) convertView.findViewById(R.id.schoolName);
            holder.symbolText = (TextView) convertView.findViewById(R.id.symbolText);
            holder.circleView = (CircleView) convertView.findViewById(R.id.circleView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.schoolName.setText(current.getAllergyText());
        // The allergy text must be non-empty, because charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException.
        holder.symbolText.setText(String.valueOf(current.getAllergyText().charAt(0)));
        // Every row's circle gets the same darkGray resource, whatever the item.
        holder.circleView.setColor(R.color.darkGray);
        mRecycleSet.add(convertView);
        return convertView;
    }

    /**
     * A strong HashSet, so it keeps every row handed out until the adapter itself is released.
     */
    private Set<View> mRecycleSet = new HashSet<>();

    public void recycle() {
        Iterator<View> ite = mRecycleSet.iterator();

        while (ite.hasNext()) {
            RecycleUtils.recursiveRecycle(ite.next());
        }
    }

    static public class ViewHolder {
        public TextView schoolName;
        public TextView symbolText;
        public CircleView circleView;
    }
}
