/*
 * Builds one list row per child group, showing its name. Rows are reused through a ViewHolder
 * stored as the view's tag. Every row handed out is remembered so that recycle can pass all of
 * them to RecycleUtils.
 */
package jp.gallarex.Menu.BusMap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.Model.ChildGroup;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

/**
 * 送迎バスグループリストのAdapter
 */
public class BusGroupSelectListAdapter extends AbstractListAdapter {
    /**
     * Every view returned by getView; being a HashSet, a reused row is kept only once.
     */
    private Set<View> mRecycleSet;

    private Context mContext;
    private static LayoutInflater mInflater;

    public BusGroupSelectListAdapter(Context context) {
        super(context);
        mRecycleSet = new HashSet<>();

        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The raw superclass returns Object, so items must be ChildGroup instances, as
        // BusGroupSelectListActivity supplies through setItems.
        final ChildGroup item = (ChildGroup) getItem(position);

        // A new row is inflated only when no recycled view is offered; otherwise the cached holder
        // avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_bus_group_list, null);

            holder = new ViewHolder();

            holder.cellBg = (RelativeLayout) convertView.findViewById(R.id.cellBg);
            holder.tvTitle = (TextView) convertView
                    .findViewById(R.id.tvTitle);
            holder.dividerLine = (TextView) convertView
                    .findViewById(R.id.dividerLine);


            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvTitle.setText(item.getChildGroupName());

        mRecycleSet.add(convertView);

        return convertView;
    }

    public static class ViewHolder {
        public RelativeLayout cellBg;
        public TextView tvTitle;
        public TextView dividerLine;

    }

    /**
     * Hands every recorded row to RecycleUtils.recursiveRecycle; the set is left intact
     * afterwards.
     */
    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }
}
