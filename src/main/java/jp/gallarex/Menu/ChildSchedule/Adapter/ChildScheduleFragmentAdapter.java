/*
 * Renders one grid cell per reservation day (MonthlyReserveDetailModel) in one of two modes chosen
 * by callFromReserve. In reservation mode it greys out days that can no longer be changed, using
 * today plus editBeforeDay. In result mode it greys out today and later days, and it fills times
 * and absence from the MonthlyResultListModel stored in resultItems under the day's start time.
 * Callers set callFromReserve, editBeforeDay and resultItems before the list draws. Every view
 * handed out is remembered so that recycle() can later pass each one to RecycleUtils.
 */
package jp.gallarex.Menu.ChildSchedule.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.gallarex.API.MonthlyReserveListModel.MonthlyReserveDetailModel;
import jp.gallarex.API.MonthlyReserveListModel.MonthlyResultListModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

// 予約済スケジュールアダプター
public class ChildScheduleFragmentAdapter extends AbstractListAdapter<MonthlyReserveDetailModel> {
    /**
     * Static, so each construction replaces the inflater that all instances of this adapter use.
     */
    private static LayoutInflater mInflater;
    /**
     * Holds each view returned by getView so recycle() can reach them; a reused convertView is
     * stored only once because this is a set.
     */
    private Set<View> mRecycleSet = new HashSet<View>();
    private Context mContext;
    /**
     * Read only in result mode: the key is the item's start time in milliseconds as a decimal
     * string (1700000000000 becomes "1700000000000"), and any non-null value is cast to
     * MonthlyResultListModel.
     */
    public Map<String, Object> resultItems = new HashMap<String, Object>();
    /**
     * True selects the reservation branch of getView, false the result branch.
     */
    public boolean callFromReserve;
    /**
     * Number of days added to today's day-of-month to get the earliest day that stays un-greyed in
     * reservation mode.
     */
    public int editBeforeDay;

    /**
     * Caches the findViewById lookups for one cell; it is stored as the view's tag and read back
     * when a view is reused.
     */
    public static class ViewHolder {
        public TextView textViewDate;
        public TextView textViewStart;
        public TextView textViewDot;
        public TextView textViewEnd;
        public TextView textViewOption;
        public RelativeLayout rlAbsent;
        public RelativeLayout rlSchHoliday;
        public RelativeLayout rlRoot;
        public RelativeLayout rlOption;
        public RelativeLayout rlAlphaView;
        public TextView textViewAbsent;
    }

    public ChildScheduleFragmentAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MonthlyReserveDetailModel item = getItem(position);
        View view;
        ViewHolder viewHolder;
        // Inflates only when the list offers no recycled view; otherwise the holder saved in the
        // tag avoids repeating the lookups.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.grid_child_schedule, null);
            viewHolder = new ViewHolder();
            viewHolder.textViewDate = (TextView) view.findViewById(R.id.textViewDate);
            viewHolder.textViewStart = (TextView) view.findViewById(R.id.textViewStart);
            viewHolder.textViewDot = (TextView) view.findViewById(R.id.textViewDot);
            viewHolder.textViewEnd = (TextView) view.findViewById(R.id.textViewEnd);
            viewHolder.textViewOption = (TextView) view.findViewById(R.id.textViewOption);
            viewHolder.rlAbsent = (RelativeLayout) view.findViewById(R.id.rlAbsent);
            viewHolder.rlSchHoliday = (RelativeLayout) view.findViewById(R.id.rlSchHoliday);
            viewHolder.rlRoot = (RelativeLayout) view.findViewById(R.id.rlRoot);
            viewHolder.rlOption = (RelativeLayout) view.findViewById(R.id.rlOption);
            viewHolder.rlAlphaView = (RelativeLayout)view.findViewById(R.id.rlAlphaView);
            viewHolder.textViewAbsent = (TextView) view.findViewById(R.id.textViewAbsent);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // Reset first because a reused view still carries the previous row's background, dot and
        // visibilities.
        viewHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        viewHolder.textViewDot.setBackground(mContext.getResources().getDrawable(R.drawable.green_dot));
        viewHolder.rlSchHoliday.setVisibility(View.GONE);
        viewHolder.rlAbsent.setVisibility(View.GONE);
        viewHolder.textViewDate.setText(DeviceInfo.convertLongtoDateAndDay(item.getStartTime()));

        // The weekday comes from the start time in the device's default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(item.getStartTime());
        int day = cal.get(Calendar.DAY_OF_WEEK);

        if (day == Calendar.SATURDAY || day == Calendar.SUNDAY)
            // 土・日 赤色
            viewHolder.textViewDate.setTextColor(mContext.getResources().getColor(R.color.BASE_RED));
         else
            // 平日 黒色
            viewHolder.textViewDate.setTextColor(mContext.getResources().getColor(R.color.black));

        // 学校休みの場合、校日の色を変える
        if (item.getSchoolHoliday() == true)
        {
            // Runs before the mode branches, so an absent day later overrides this light-blue
            // background and red dot with the blue dot.
            viewHolder.rlSchHoliday.setVisibility(View.VISIBLE);
            viewHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.BASE_BLUE_LIGHT));
            // 赤色点
            viewHolder.textViewDot.setBackground(mContext.getResources().getDrawable(R.drawable.red_dot));
        }

        // 予約時に、過去日付をグレーアウトするための処理
        Date localDate = Calendar.getInstance().getTime();
        // Today is taken as the current instant, so the comparisons below treat any time earlier
        // today as "before".
        Date targetDate = DeviceInfo.convertLongToDate(item.getStartTime());
        if (callFromReserve) {
            // A day is past only if it is before now and on a different calendar date, so today
            // itself is never greyed here.
            if (targetDate.before(localDate) && ! DeviceInfo.isSameDate(targetDate, localDate)) {
                // 今日より前の日付をグレーアウト
                viewHolder.rlAlphaView.setVisibility(View.VISIBLE);
            } else {
                // 予約前日変更日数による、グレーアウトの制御
                SimpleDateFormat sdfMonth = new SimpleDateFormat("yyyyMM");
                SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
                String nowMonth = sdfMonth.format(localDate);
                String nowDay = sdfDay.format(localDate);
                // The day-of-month is added as a number and appended to "yyyyMM", e.g. on the 10th
                // of 2024-05 with editBeforeDay 3 the string "20240513" is passed to
                // DeviceInfo.createDateFromStringNoTimeZone.
                Date editDate = DeviceInfo.createDateFromStringNoTimeZone(nowMonth + (Integer.parseInt(nowDay) + editBeforeDay));
                // Days on or after that edit date stay fully visible; anything earlier, including
                // today, is dimmed.
                if (targetDate.before(editDate)) {
                    // 変更可能日より前の日付をグレーアウト
                    viewHolder.rlAlphaView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.rlAlphaView.setVisibility(View.GONE);
                }
            }
            // In reservation mode the badge counts the item's own option list.
            if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled()) {
                viewHolder.rlOption.setVisibility(View.VISIBLE);
                viewHolder.textViewOption.setText("" + item.getOptionItemList().size());
            } else {
                viewHolder.rlOption.setVisibility(View.GONE);
            }
            // Because this runs after the holiday block, absence always wins the background and
            // dot colours.
            if (item.getStatusAttendance() == 0) {
                // 欠席の場合
                viewHolder.rlAbsent.setVisibility(View.VISIBLE);
                if (CheckStringUtils.isEmpty(item.getAbsentReason())) {
                    viewHolder.textViewAbsent.setText(mContext.getString(R.string.absent));
                } else {
                    String absentReason = mContext.getString(R.string.absent) + ": " + item.getAbsentReason();
                    viewHolder.textViewAbsent.setText(absentReason);
                }
                viewHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.BASE_BLUE_LIGHT));
                viewHolder.textViewDot.setBackground(mContext.getResources().getDrawable(R.drawable.blue_dot));

            } else {
                // Times are written only when attending; an absent cell keeps whatever times the
                // reused view last showed.
                viewHolder.textViewStart.setText(DeviceInfo.convertLongTime24Hour(item.getStartTime()));
                viewHolder.textViewEnd.setText(DeviceInfo.convertLongTime24Hour(item.getEndTime()));
            }
        }
        else {
            // 結果表示時は、今日以降の日付をグレーアウト
            if (targetDate.before(localDate) && ! DeviceInfo.isSameDate(targetDate, localDate)) {
                // Opposite of reservation mode: past days stay clear, while today and future days
                // are dimmed.
                viewHolder.rlAlphaView.setVisibility(View.GONE);
            } else {
                viewHolder.rlAlphaView.setVisibility(View.VISIBLE);
            }
            // The result is looked up by the same millisecond-string key described on resultItems;
            // a missing key leads to the placeholder times below.
            if (resultItems.get(item.getStartTime() + "") != null) {
                MonthlyResultListModel resultItem = (MonthlyResultListModel) resultItems.get(item.getStartTime() + "");
                if (DeviceInfo.getCustomSettingOption().diaryOptionEnabled()) {
                    viewHolder.rlOption.setVisibility(View.VISIBLE);
                    // In result mode the badge counts the result's option list rather than the
                    // reservation's.
                    viewHolder.textViewOption.setText("" + resultItem.getOptionItemResultList().size());
                } else {
                    viewHolder.rlOption.setVisibility(View.GONE);
                }
                // 欠席の場合
                if (resultItem.getStatusAttendance() == 0) {
                    viewHolder.rlAbsent.setVisibility(View.VISIBLE);
                    if (CheckStringUtils.isEmpty(item.getAbsentReason())) {
                        viewHolder.textViewAbsent.setText(mContext.getString(R.string.absent));
                    } else {
                        String absentReason = mContext.getString(R.string.absent) + ": " + item.getAbsentReason();
                        viewHolder.textViewAbsent.setText(absentReason);
                    }
                    viewHolder.rlRoot.setBackgroundColor(mContext.getResources().getColor(R.color.BASE_BLUE_LIGHT));
                    viewHolder.textViewDot.setBackground(mContext.getResources().getDrawable(R.drawable.blue_dot));

                } else {
                    // Shows the actual times from the result, which can differ from the reserved
                    // times.
                    viewHolder.textViewStart.setText(DeviceInfo.convertLongTime24Hour(resultItem.getStartTime()));
                    viewHolder.textViewEnd.setText(DeviceInfo.convertLongTime24Hour(resultItem.getEndTime()));
                }
            } else {
                // Placeholder shown when no result exists for this day.
                viewHolder.textViewStart.setText("--:--");
                viewHolder.textViewEnd.setText("--:--");
            }
        }
        // Every returned view is tracked, whether newly inflated or reused.
        mRecycleSet.add(view);
        return view;
    }
    
    /**
     * Passes each tracked view to RecycleUtils.recursiveRecycle; the set is not cleared, so a
     * second call visits the same views again.
     */
    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }
}
