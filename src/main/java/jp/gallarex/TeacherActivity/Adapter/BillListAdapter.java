/*
 * Shows billing detail rows, each with a formatted date, title, contents and price. It uses a
 * single layout, and rows are reused through a ViewHolder tag. Every returned row is added to
 * mRecycleSet so that recycle() can release them together.
 */
package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.BillingModel.BillingDetailModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class BillListAdapter extends AbstractListAdapter<BillingDetailModel> {

    private static LayoutInflater mInflater;
    private Context mContext;
    /**
     * Holds each row returned by getView. A reused row is stored once because it is a set.
     */
    private Set<View> mRecycleSet = new HashSet<View>();

    public static class ViewHolder {
        public TextView textViewDate;
        public TextView textViewTitle;
        public TextView textViewDesc;
        public TextView textViewCost;
    }

    public BillListAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BillingDetailModel billingDetailModel = getItem(position);

        View vi = convertView;
        final ViewHolder viewHolder;
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.grid_bill_list, null);
            viewHolder = new ViewHolder();
            viewHolder.textViewDate = (TextView) vi.findViewById(R.id.textViewDate);
            viewHolder.textViewTitle = (TextView) vi.findViewById(R.id.textViewTitle);
            viewHolder.textViewDesc = (TextView) vi.findViewById(R.id.textViewDesc);
            viewHolder.textViewCost = (TextView) vi.findViewById(R.id.textViewCost);
            vi.setTag(viewHolder);
        } else {
            // The reused row's tag is the ViewHolder set when that row was inflated above.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The date value from the model is formatted by DeviceInfo.convertLongtoDateAndDay into
        // date-and-day text.
        viewHolder.textViewDate.setText(DeviceInfo.convertLongtoDateAndDay(billingDetailModel.getDate()));
        viewHolder.textViewTitle.setText(billingDetailModel.getTitle());
        viewHolder.textViewDesc.setText(billingDetailModel.getContents());
        // The price is shown as a yen sign joined to getPrice's string form, with no number
        // formatting. For example, 1500 becomes "¥1500".
        viewHolder.textViewCost.setText("¥" + billingDetailModel.getPrice());



        mRecycleSet.add(vi);
        return vi;
    }

    /**
     * Passes every row collected in mRecycleSet to RecycleUtils.recursiveRecycle, and leaves the
     * set filled.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

}
