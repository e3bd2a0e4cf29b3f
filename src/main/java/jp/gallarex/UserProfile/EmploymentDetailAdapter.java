/*
 * Draws one row for each entry of the teacherCer string array and highlights the rows whose text
 * matches one of the qualifications given through updateData. getView maps each qualification code
 * to its localized string before comparing it with the row text, and it reuses views through a
 * ViewHolder stored as the view's tag. Every view it returns is kept in a set so recycle() can
 * release them later.
 */
package jp.gallarex.UserProfile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.gallarex.API.MyProfileModel.QualifiesTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.RecycleUtils;

class EmploymentDetailAdapter extends AbstractListAdapter {
    private Context mContext;

    /**
     * Static, so it is shared by all instances and replaced by each constructor call.
     */
    private static LayoutInflater mInflater;
    /**
     * A HashSet, so a reused convert view is held only once; the set only grows and is never
     * cleared here.
     */
    private Set<View> mRecycleSet = new HashSet<>();
    /**
     * Null until updateData is called. Until then, getView throws inside its try block and every
     * row shows unmarked.
     */
    private List<QualifiesTitleModel> list;

    public static class ViewHolder {
        public RelativeLayout rlBackground;
        public TextView titleTextView;
        public ImageView doneImageView;
    }

    public EmploymentDetailAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder = null;

        // The row text comes from the resource array by position, not from list.
        String cer = mContext.getResources().getStringArray(R.array.teacherCer)[position];


        if (view == null) {
            view = mInflater.inflate(R.layout.employment_detail, null);
            holder = new ViewHolder();
            holder.rlBackground = (RelativeLayout) view.findViewById(R.id.rlBackground);
            holder.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            holder.doneImageView = (ImageView) view.findViewById(R.id.doneImageView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Reset to white and unmarked first, since a reused view may still show an earlier row's
        // mark.
        holder.rlBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
        holder.titleTextView.setText(cer);
        holder.doneImageView.setVisibility(View.INVISIBLE);

        try {
            for (int i = 0; i < list.size(); i++) {
                // Codes without a match stay as they are, so a qualification already given as
                // display text can still match. For example, "Nurse" becomes the nurse string and
                // marks the row whose array text equals it.
                String qualifies = "" + list.get(i).getQualified();
                if (qualifies.equals("Childminder")) {
                    qualifies = mContext.getString(R.string.childminder);
                }else if (qualifies.equals("Childcare_teacher")) {
                    qualifies = mContext.getString(R.string.childcare_teacher);
                }else if (qualifies.equals("Child_care")) {
                    qualifies = mContext.getString(R.string.child_care);
                }else if (qualifies.equals("Home_breeding_caregivers")) {
                    qualifies = mContext.getString(R.string.home_breeding_caregivers);
                }else if (qualifies.equals("Nurse")) {
                    qualifies = mContext.getString(R.string.nurse);
                }else if (qualifies.equals("Health_nurse")) {
                    qualifies = mContext.getString(R.string.health_nurse);
                }else if (qualifies.equals("School_teacher")) {
                    qualifies = mContext.getString(R.string.school_teacher);
                }else if (qualifies.equals("Nursing_teacher")) {
                    qualifies = mContext.getString(R.string.nursing_teacher);
                }else if (qualifies.equals("Kindergarten_teacher")) {
                    qualifies = mContext.getString(R.string.kindergarten_teacher);
                }else if (qualifies.equals("Cook")) {
                    qualifies = mContext.getString(R.string.cook);
                }else if (qualifies.equals("Dietician")) {
                    qualifies = mContext.getString(R.string.dietician);
                }else if (qualifies.equals("Other")) {
                    qualifies = mContext.getString(R.string.other);
                }

                if (cer.equals(qualifies)) {
                    holder.doneImageView.setVisibility(View.VISIBLE);
                    holder.rlBackground.setBackgroundColor(ContextCompat.getColor(mContext, R.color.trans_success_stroke_color));
                }
            }
        } catch (Exception e) {

        }

        mRecycleSet.add(view);
        return view;
    }

    public void updateData(List<QualifiesTitleModel> data) {
        this.list = data;
        // Asks the list to redraw so the marks follow the new data.
        notifyDataSetChanged();
    }

    /**
     * Calls RecycleUtils.recursiveRecycle on each kept view; the set itself stays intact.
     */
    public void recycle() {
        for (View convertView : mRecycleSet) {
            RecycleUtils.recursiveRecycle(convertView);
        }
    }
}
