/*
 * Turns a list of vaccination title records into rows that show the vaccine type, the name, the
 * latest recorded date and up to four dose boxes. getView resets every field of a reused row,
 * fills them from the item's history list, and then sizes the boxes from two numbers: the doses
 * the title calls for and the entries in its history. setCheckbox marks each of the four boxes and
 * reports whether an ellipsis label should appear. Every view handed out is kept in a set so
 * recycle() can release them all later.
 */
package jp.gallarex.Menu.Healthy.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.gallarex.API.HealthModel.VaccinationListModel;
import jp.gallarex.API.HealthModel.VaccinationModel;
import jp.gallarex.API.HealthModel.VaccinationTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class VaccineAdapter extends AbstractListAdapter<VaccinationTitleModel> {
    private VaccinationModel vaccinationModel;
    /**
     * Static, so every instance shares one inflater, and each new adapter replaces it with one
     * from its own context.
     */
    private static LayoutInflater mInflater = null;
    /**
     * Holds each row view returned by getView, so recycle() can reach them; being a set, a reused
     * view is stored only once.
     */
    private Set<View> mRecycleSet = new HashSet<>();
    private Context mContext;

    public VaccineAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Picks one of three states for box number index: checked when that many doses are recorded,
     * empty when that many are due but not recorded, hidden otherwise. Example: injectionCount 3
     * and historyCount 1 gives box 1 checked, boxes 2 and 3 empty and box 4 hidden. It returns
     * true only when the box should show but there is no ImageView for it, so the caller can show
     * an ellipsis instead.
     */
    private static boolean setCheckbox(ImageView imageView, int index, int injectionCount, int historyCount) {
        if (historyCount >= index) {
            //接種済み
            if (imageView == null) {
                return true;
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_check_box_black_48dp);
        } else if (injectionCount >= index) {
            //未接種
            if (imageView == null) {
                return true;
            }
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.ic_check_box_outline_blank_black_48dp);
        } else {
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        return false;
    }

    /**
     * Maps the type code to a localized label; a null item or any code other than the two listed
     * gives an empty string.
     */
    private String getTypeString(VaccinationTitleModel model) {
        if (model == null) {
            return "";
        }
        String vaccinationType = model.getVaccinationType();
        switch (vaccinationType) {
            case "REGULAR":
                return mContext.getString(R.string.regular_vaccine);
            case "OPTIONAL":
                return mContext.getString(R.string.optional_vaccine);
            default:
                return "";
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        VaccinationTitleModel item = getItem(position);

        // A fresh view is inflated once and its children are cached in a ViewHolder tag; a reused
        // view gets its holder back from that tag.
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.vaccine, null);
            holder = new ViewHolder();
            holder.typeTextView = (TextView) view.findViewById(R.id.typeTextView);
            holder.dateTextView = (TextView) view.findViewById(R.id.dateTextView);
            holder.titleTextView = (TextView) view.findViewById(R.id.titleTextView);
            holder.dateDescTextView = (TextView) view.findViewById(R.id.dateDescTextView);
            holder.imageView1 = (ImageView) view.findViewById(R.id.imageView1);
            holder.imageView2 = (ImageView) view.findViewById(R.id.imageView2);
            holder.imageView3 = (ImageView) view.findViewById(R.id.imageView3);
            holder.imageView4 = (ImageView) view.findViewById(R.id.imageView4);
            holder.textEllipsis = (TextView) view.findViewById(R.id.textEllipsis);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each of the next fields is reset to its default before the history is read, because a
        // reused view may still hold the values of another item.
        int injectionCount = VaccinationTitleModel.getInjectionCountFromTitle(item);
        holder.typeTextView.setText(getTypeString(item));
        holder.titleTextView.setText(VaccinationTitleModel.getNameFromTitle(item));
        holder.dateDescTextView.setVisibility(View.INVISIBLE);
        holder.titleTextView.setTypeface(null, Typeface.NORMAL);
        holder.dateTextView.setText("");
        List<VaccinationListModel> vaccinationList;
        int historyCount = 0;
        boolean showElipsis = false;
        // Only a non-null item with a non-empty history overrides the defaults: the count becomes
        // the list size, the date comes from the last entry, and the title turns bold.
        if (item != null && (vaccinationList = item.getVaccinationList()) != null && vaccinationList.size() > 0) {
            historyCount = vaccinationList.size();
            VaccinationListModel historyModel = vaccinationList.get(historyCount - 1);
            holder.dateTextView.setText(DeviceInfo.convertLongtoStringDate(historyModel.getVaccinationDate()));
            holder.dateDescTextView.setVisibility(View.VISIBLE);
            holder.titleTextView.setTypeface(null, Typeface.BOLD);
        }
        showElipsis |= setCheckbox(holder.imageView1, 1, injectionCount, historyCount);
        showElipsis |= setCheckbox(holder.imageView2, 2, injectionCount, historyCount);
        showElipsis |= setCheckbox(holder.imageView3, 3, injectionCount, historyCount);
        showElipsis |= setCheckbox(holder.imageView4, 4, injectionCount, historyCount);
        // More than four due or recorded doses cannot fit in the four boxes, so the ellipsis
        // shows. Example: injectionCount 5 fills boxes 1 to 4 and sets this flag.
        showElipsis |= (!(injectionCount <= 4 && historyCount <= 4));

        holder.textEllipsis.setVisibility(showElipsis ? View.VISIBLE : View.INVISIBLE);

        mRecycleSet.add(view);
        return view;
    }

    /**
     * Stores the whole model and asks the list to redraw; the rows themselves are still built from
     * the adapter's item list.
     */
    public void updateData(final VaccinationModel vaccinationModel) {
        this.vaccinationModel = vaccinationModel;
        this.notifyDataSetChanged();
    }

    /**
     * Releases every view handed out so far through RecycleUtils; the set is not cleared here.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

    public static class ViewHolder {
        public TextView typeTextView;
        public TextView dateTextView;
        public TextView titleTextView;
        public TextView dateDescTextView;
        public TextView textEllipsis;
        public ImageView imageView1;
        public ImageView imageView2;
        public ImageView imageView3;
        public ImageView imageView4;
    }
}
