/*
 * Binds one row layout to five kinds of health record: sleep, temperature, weight, height and
 * allergy. The page number given to the constructor fixes which kind this adapter shows, and
 * getView casts each item to the model type for that page. Rows are reused through a ViewHolder
 * stored as the view's tag. Each row fills three text views: a date or label, a value, and a unit
 * or source note.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.HealthModel.AllergyTitleModel;
import jp.gallarex.API.HealthModel.HeightModelTitle;
import jp.gallarex.API.HealthModel.SleepDataModel;
import jp.gallarex.API.HealthModel.WeightModelTitle;
import jp.gallarex.API.TemperatureModel.TemperatureModelTitle;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;

public class EditHealthListAdapter extends AbstractListAdapter {

    /**
     * Selects the switch branch in getView, from 0 (sleep) to 4 (allergy). The items must be of
     * that page's model type, or the cast throws ClassCastException.
     */
    private final int currentSelectPage;
    /**
     * Static, so all instances share it, and each constructor replaces it.
     */
    private static LayoutInflater mInflater = null;
    private final Context mContext;

    public EditHealthListAdapter(Context context, int currentPage) {
        super(context);
        mContext = context;
        currentSelectPage = currentPage;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grid_edit_health, null);

            holder = new ViewHolder();
            holder.tvDate = convertView.findViewById(R.id.tvDate);
            holder.tv1 = convertView.findViewById(R.id.tv1);
            holder.tv2 = convertView.findViewById(R.id.tv2);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (currentSelectPage) {
            case 0:
                SleepDataModel sleepDataModel = (SleepDataModel) getItems().get(position);

                String startTime = DeviceInfo.convertLongtoStringDate(sleepDataModel.sleepTime);
                String endTime = DeviceInfo.convertLongtoStringDate(sleepDataModel.awakeTime);

                // The start and end dates are stacked on three lines, with "~" on the middle one.
                String date = String.format("%s\n ~ \n%s", startTime, endTime);
                holder.tvDate.setText(date);

                // 60 * 60 * 1000 = 3,600,000, the number of milliseconds in an hour. Integer
                // division truncates, so a sleep of 7 h 59 min shows as 7hr.
                long sleepHour = (sleepDataModel.awakeTime - sleepDataModel.sleepTime) / (60 * 60 * 1000);

                String time = DeviceInfo.convertLongTime24Hour(sleepDataModel.sleepTime) + " ~ " +
                        DeviceInfo.convertLongTime24Hour(sleepDataModel.awakeTime) + " (" + sleepHour + "hr)";
                holder.tv1.setText(time);

                String fromWhere = "";

                // A source label is shown only when childDataSleepId is empty; otherwise tv2 is
                // cleared to "".
                if (CheckStringUtils.isEmpty(sleepDataModel.childDataSleepId)) {
                    if (sleepDataModel.isTeacherDiary) {
                        fromWhere = mContext.getString(R.string.from_teacher_diary);
                    } else {
                        fromWhere = mContext.getString(R.string.from_diary);
                    }
                }
                holder.tv2.setText(fromWhere);
                break;
            case 1:
                TemperatureModelTitle temperatureModel = (TemperatureModelTitle) getItem(position);
                date = DeviceInfo.convertLongtoStringDate(temperatureModel.getDate());
                holder.tvDate.setText(date);
                holder.tv1.setText(temperatureModel.getTemperature());
                holder.tv2.setText("\u2103");
                break;
            case 2:
                WeightModelTitle weightModel = (WeightModelTitle) getItem(position);
                date = DeviceInfo.convertLongtoStringDate(weightModel.getDate());
                holder.tvDate.setText(date);
                holder.tv1.setText(String.valueOf(weightModel.getWeight()));
                holder.tv2.setText("kg");
                break;
            case 3:
                HeightModelTitle heightModel = (HeightModelTitle) getItem(position);
                date = DeviceInfo.convertLongtoStringDate(heightModel.getDate());
                holder.tvDate.setText(date);
                holder.tv1.setText(String.valueOf(heightModel.getHeight()));
                holder.tv2.setText("cm");
                break;
            case 4:
                AllergyTitleModel allergyModel = (AllergyTitleModel) getItem(position);
                holder.tvDate.setText(mContext.getString(R.string.allergy));
                holder.tv1.setText(allergyModel.getAllergyText());
                // The unit field is cleared, because a reused row may still hold a unit from an
                // earlier binding.
                holder.tv2.setText("");
                break;
            // For any other page number, the views keep whatever text the reused row already had.
            default:
                break;
        }
        // Rows are collected here, but this class defines no method that reads the set.
        mRecycleSet.add(convertView);
        return convertView;
    }

    private final Set<View> mRecycleSet = new HashSet<>();

    public static class ViewHolder {
        public TextView tvDate;
        public TextView tv1;
        public TextView tv2;
    }
}
