/*
 * A grid adapter that turns each item, a Firebase DataSnapshot, into a BusListModel and shows its
 * driver in the cell's title. Cells are reused through a ViewHolder kept in the view tag. Every
 * view returned is remembered so recycle can release them together.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.FireBaseAPI.BusListModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

public class BusListAdapter extends AbstractListAdapter {
    /**
     * A set, so a reused cell handed back for several positions is stored only once.
     */
    private Set<View> mRecycleSet = new HashSet<>();
    private Context mContext;

    public BusListAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static LayoutInflater mInflater;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Items must be DataSnapshot instances, as BusListActivity sets them; the snapshot is
        // mapped to BusListModel on every call, including for reused cells.
        BusListModel busListModel = ((DataSnapshot)getItem(position)).getValue(BusListModel.class);
        final ViewHolder holder;

        if (convertView == null) {
            // Inflated without a parent, so the grid itself attaches the cell.
            convertView = mInflater.inflate(R.layout.grid_bus_list, null);
            holder = new ViewHolder();
            holder.cellBg = (RelativeLayout) convertView.findViewById(R.id.cellBg);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
            holder.dividerLine = (TextView) convertView.findViewById(R.id.dividerLine);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(busListModel.getDriver());
        mRecycleSet.add(convertView);

        return convertView;
    }

    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }

    public static class ViewHolder {

        public RelativeLayout cellBg;
        public TextView tvTitle;
        public TextView dividerLine;
    }
}
