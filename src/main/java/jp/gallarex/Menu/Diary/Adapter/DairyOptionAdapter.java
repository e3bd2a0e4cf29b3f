/*
 * Shows diary options as rows with a title, detail text and a checkbox, and records each checkbox
 * change in a map from option id to "1" or "0". getView reads the map to set each box, and the
 * click listener writes to it, so the map passed to the first constructor ends up holding the
 * user's choices. In preview mode the boxes are shown but disabled. Every row view handed out is
 * remembered so that recycle can pass them all to RecycleUtils.
 */
package jp.gallarex.Menu.Diary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.gallarex.API.DiaryModel.DiaryOptionDetailModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveDetailModel;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

public class DairyOptionAdapter extends AbstractListAdapter<DiaryOptionDetailModel> {

    private Context mContext;



    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<View>(); //之後再回收用
    public boolean previewMode = false;
    /**
     * Starts as an empty map and only the first constructor replaces it. With the second
     * constructor every option is missing from the map, so every option shows as checked until
     * clicked.
     */
    public Map<String, String> selectDiaryOption = new HashMap<>();


    public DairyOptionAdapter(Context context, boolean previewMode, Map<String, String> selectDiaryOption) {
        super(context);
        this.mContext = context;

        this.previewMode = previewMode;

        this.selectDiaryOption = selectDiaryOption;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Stored by the second constructor; getView does not read it.
     */
    private MonthlyReserveDetailModel monthlyReserveDetailModel;

    public DairyOptionAdapter(Context context, boolean previewMode, MonthlyReserveDetailModel monthlyReserveDetailModel) {
        super(context);
        this.mContext = context;

        this.previewMode = previewMode;

        this.monthlyReserveDetailModel = monthlyReserveDetailModel;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public static class ViewHolder {
        public TextView textView;
        public TextView textViewDetail;
        public CheckBox checkBox;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        final DiaryOptionDetailModel item = getItem(position);
        final ViewHolder holder;


        // Child views are inflated and looked up only for a new row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.diary_option_select, null);
            holder = new ViewHolder();


            holder.textView = (TextView) convertView.findViewById(R.id.textView);
            holder.textViewDetail = (TextView) convertView.findViewById(R.id.textViewDetail);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
            holder.checkBox.setTag(position);
            convertView.setTag(holder);


        } else {
            holder = (ViewHolder) convertView.getTag();

        }


        holder.textView.setText(item.title);
        holder.textViewDetail.setText(item.contents);


        // Both branches set the enabled state, because a recycled row keeps whatever state its
        // previous item left.
        if(previewMode){
            holder.checkBox.setEnabled(false);


        }else{
            holder.checkBox.setEnabled(true);


        }

        // a missing option entry counts as checked
        try {

            // Example: a value of "1" checks the box and "0" clears it. An id absent from the map
            // makes get return null, and the call on that null throws into the catch.
            if(selectDiaryOption.get(item.diaryOptionId).contentEquals("1")){
                holder.checkBox.setChecked(true);
            }else{
                holder.checkBox.setChecked(false);
            }


        } catch (Exception e) {

            holder.checkBox.setChecked(true);
        }


        // Setting a listener replaces any listener the recycled row already had, so a click always
        // writes to the id of the item now bound to this row.
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   // Is the view now checked?
                                                   boolean checked = ((CheckBox) view).isChecked();

                                                   if (checked) {

                                                       selectDiaryOption.put(item.diaryOptionId,"1");

                                                   } else {

                                                       selectDiaryOption.put(item.diaryOptionId,"0");

                                                   }
                                               }
                                           }
        );


        // Because this is a set, a row view reused for many positions is stored only once.
        mRecycleSet.add(convertView);

        return convertView;
    }


    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }



}
