/*
 * Builds the detail list for one vaccination: an optional comment row, followed by one row per
 * dose the title calls for. updateData must run first, because it sets the title, the model and
 * commentIdx and pads or trims the item list to the right row count. getView then sends each
 * position to the comment builder or the dose builder, shifting the index so the first dose row
 * gets history index 0. Each dose row shows its number, the shared title and a random colored
 * circle, plus a check mark and date when a matching history entry exists.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.HealthModel.VaccinationListModel;
import jp.gallarex.API.HealthModel.VaccinationTitleModel;
import jp.gallarex.CustomView.CircleView;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class VaccineDetailAdapter extends AbstractListAdapter {
    private VaccinationTitleModel model;
    /**
     * Static, so all instances share one inflater, and each constructor replaces it.
     */
    private static LayoutInflater mInflater = null;
    private Set<View> mRecycleSet = new HashSet<>();
    private Context mContext;
    private String title = "";
    /**
     * Position of the comment row in the list: 0 when the model has a non-empty detail text, -1
     * otherwise.
     */
    private int commentIdx;//コメントの表示位置。コメント無い場合は-1

    public VaccineDetailAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    int[] colorList = {
            R.color.BASE_BLUE,
            R.color.BASE_GREEN,
            R.color.BASE_PASTLEBLUE,
            R.color.BASE_PURPPLE,
            R.color.BASE_RED,
            R.color.BASE_YELLOW,
    };

    /**
     * Math.random() is below 1, so the index stays within 0 to 5 for the six colors; a row can
     * change color each time it is redrawn.
     */
    public int getRandomColorRes() {
        int index = (int) (Math.random() * colorList.length);
        return colorList[index];
    }
    public void updateData(final String title,final VaccinationTitleModel model) {
        this.title = title;
        this.model = model;

        //コメントが存在しない場合は-1
        commentIdx = -1;
        if (model != null && CheckStringUtils.isNotEmpty(model.getVaccinationDetail())) {
            commentIdx = 0;
        }

        // Rows = doses from the title, plus one when there is a comment. Example: 3 doses and a
        // comment give 4 rows, so row 0 is the comment and rows 1 to 3 are doses 0 to 2.
        final int itemCount = VaccinationTitleModel.getInjectionCountFromTitle(this.model) + ((commentIdx >= 0) ? commentIdx + 1 : 0);
        // The items are only placeholders holding the title; the loops pad or trim the list until
        // its size matches itemCount.
        while (getCount() < itemCount) {
            this.addItem(this.title);
        }
        while (getCount() > itemCount) {
            this.mItems.remove(this.mItems.size() - 1);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (position == commentIdx) {
            return getCommentView(position, view, parent);
        } else {
            // Subtracting commentIdx + 1 turns the list position into a history index: with no
            // comment (-1) it stays the same, and with a comment at 0, position 1 becomes 0.
            return getHistoryView(position - commentIdx - 1, view, parent);
        }
    }

    private View getCommentView(final int position, View view, ViewGroup parent) {
        boolean needInflate = true;
        CommentViewHolder holder = null;
        // A recycled view may have been inflated for the other row kind, so it is reused only if
        // its tag is a CommentViewHolder.
        if (view != null) {
            Object tag = view.getTag();
            if (tag instanceof CommentViewHolder) {
                holder = (CommentViewHolder) tag;
                needInflate = false;
            }
        }

        if (needInflate) {
            view = mInflater.inflate(R.layout.vaccine_detail_comment, null);
            holder = new CommentViewHolder();
            holder.commentTextView = view.findViewById(R.id.commentTextView);
            view.setTag(holder);
        }

        if (this.model != null) {
            String message = this.model.getVaccinationDetail();
            if (message == null) {
                message = "";
            }
            holder.commentTextView.setText(mContext.getString(R.string.vaccine_comment) + message);
        }

        mRecycleSet.add(view);
        return view;
    }

    private View getHistoryView(final int position, View view, ViewGroup parent) {
        boolean needInflate = true;
        ViewHolder holder = null;
        if (view != null) {
            Object tag = view.getTag();
            // As in the comment row, the view is reused only when its tag is this row kind's
            // holder; otherwise a dose layout is inflated.
            if (tag instanceof ViewHolder) {
                holder = (ViewHolder) tag;
                needInflate = false;
            }
        }

        if (needInflate) {
            view = mInflater.inflate(R.layout.vaccine_detail, null);
            holder = new ViewHolder();
            holder.symbolText = view.findViewById(R.id.symbolText);
            holder.titleTextView = view.findViewById(R.id.titleTextView);
            holder.dateTextView = view.findViewById(R.id.dateTextView);
            holder.circleView = view.findViewById(R.id.circleView);
            holder.doneImageView = view.findViewById(R.id.doneImageView);
            view.setTag(holder);
        }

        String title = this.title;
        // The shown dose number starts at 1, so history index 0 is labeled "1" followed by the
        // count string.
        int index = position + 1;

        holder.titleTextView.setText(title);
        holder.symbolText.setText(index + mContext.getString(R.string.count));
        holder.circleView.setColor(getRandomColorRes());
        // The check mark and date are cleared first, so a row with no matching history entry,
        // including a reused one, shows as not done.
        holder.doneImageView.setVisibility(View.INVISIBLE);
        holder.dateTextView.setText("");

        // If the history list is null or shorter than this index, the exception is caught and the
        // row stays in its cleared, not-done state.
        try {
            if (this.model != null) {
                VaccinationListModel history = model.getVaccinationList().get(position);

                holder.doneImageView.setVisibility(View.VISIBLE);
                holder.dateTextView.setText(DeviceInfo.convertLongtoStringDate(history.getVaccinationDate()));
            }
        } catch (Exception e) {
        }

        mRecycleSet.add(view);
        return view;
    }

    /**
     * Passes every dose and comment view handed out to RecycleUtils; the set keeps its contents
     * afterwards.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

    public static class CommentViewHolder {
        public TextView commentTextView;                            //コメント
    }

    public static class ViewHolder {
        public TextView symbolText;
        public TextView titleTextView;   //タイトル
        public TextView dateTextView;   //接種日
        public CircleView circleView;
        public ImageView doneImageView;  //接種済みViewのチェック印
    }
}
