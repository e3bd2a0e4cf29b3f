/*
 * Renders each document of a folder as a list row showing title, optional creator, format, size
 * and a thumbnail, and reports row taps to a listener. getView builds a fresh row for every
 * position, fills it from the DocumentFolderDetailTitle item and records the row in a weak set.
 * recycle() later walks that set to release the rows still reachable. The size text comes from
 * humanReadableByteCount, which turns a byte count into a single-decimal binary unit.
 */
package jp.gallarex.Menu.Document;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import jp.gallarex.API.DocumentModel.DocumentFolderDetailTitle;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class DocumentFolderDetailAdapter extends AbstractListAdapter {

    /**
     * Weakly holds the row views handed out by getView so that recycle() can release those still alive.
     */
    private Set<View> mRecycleSet = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /**
     * Holds the views found in one row; it exists only for the duration of a single getView call.
     */
    public static class ViewHolder {
        ImageView thumbnailImage;
        TextView titleTextView, userTextView, formatTextView, sizeTextView;
        RelativeLayout root_layout;
    }

    /**
     * Receives the tapped item plus whether its format is exactly "pdf", so the caller can choose
     * how to open it without re-checking the format.
     */
    public interface ItemListener {
        void didTapLayout(DocumentFolderDetailTitle item, boolean isPdf);
    }

    /**
     * Static, so each new adapter replaces the inflater that every instance uses.
     */
    private static LayoutInflater mInflater;
    private Context mContext;
    private ItemListener itemListener;

    public DocumentFolderDetailAdapter(Context context, ItemListener itemListener) {
        super(context);
        this.itemListener = itemListener;
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DocumentFolderDetailTitle item = (DocumentFolderDetailTitle) getItem(position);
        // Always inflates a new row and ignores convertView, so no row is reused and each call
        // adds one more view to mRecycleSet.
        convertView = mInflater.inflate(R.layout.document_folder_detail, null);
        final ViewHolder holder = new ViewHolder();
        holder.root_layout = (RelativeLayout) convertView.findViewById(R.id.root_layout);
        holder.thumbnailImage = (ImageView) convertView.findViewById(R.id.thumbnail_image);
        holder.titleTextView = (TextView) convertView.findViewById(R.id.titleTextView);
        holder.userTextView = (TextView) convertView.findViewById(R.id.userTextView);
        holder.formatTextView = (TextView) convertView.findViewById(R.id.formatTextView);
        holder.sizeTextView = (TextView) convertView.findViewById(R.id.sizeTextView);

        holder.titleTextView.setText(item.title);
        // The creator line is only filled for directors or teachers; INVISIBLE rather than GONE
        // keeps its space so the row layout does not shift.
        if (DeviceInfo.isDirector() || DeviceInfo.isTeacher()) {
            holder.userTextView.setText(mContext.getString(R.string.add_person) + "：" + item.createUser.userName);
        } else {
            holder.userTextView.setVisibility(View.INVISIBLE);
        }
        holder.formatTextView.setText(mContext.getString(R.string.format) + "：" + item.format.toUpperCase());
        // The size arrives as a string; a non-numeric value makes Long.parseLong throw
        // NumberFormatException and the row fails to build.
        holder.sizeTextView.setText(mContext.getString(R.string.size) + "：" + humanReadableByteCount(Long.parseLong(item.size)));
        // The comparison is case-sensitive, so "PDF" takes the image branch even though the format
        // is displayed upper-cased above.
        boolean isPdf = item.format.equals("pdf");
        if (isPdf) {
            holder.thumbnailImage.setImageResource(R.drawable.pdf_thumbnail);
        } else {
            // Non-PDF thumbnails are fetched from the image server domain plus the item's thumb
            // path, shown with a loading placeholder until then, and cropped to a square of the
            // configured thumbnail size.
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + item.photo.urlThumb)
                    .placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerCrop()
                    .into(holder.thumbnailImage);
        }
        holder.root_layout.setOnClickListener(v -> {
            itemListener.didTapLayout(item, isPdf);
        });
        mRecycleSet.add(convertView);
        return convertView;
    }

    /**
     * Picks the exponent as floor(log1024(bytes)) and rounds the scaled value up to one decimal,
     * e.g. 1536 gives exp 1, 'K', 1.5 → "1.5 KB"; 1100 gives 1.074… rounded up to "1.1 KB";
     * anything under 1024 prints as plain "N B". String.format uses the default locale, so the
     * decimal separator can be a comma.
     */
    private String humanReadableByteCount(long bytes) {
        int unit = 1024;
        if (bytes < unit) return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        // exp is at most 6 for a long, so the index into "KMGTPE" stays in range.
        String pre = ("KMGTPE").charAt(exp - 1) + "";
        return String.format("%.1f %sB", new BigDecimal((double) bytes / Math.pow(unit, exp)).setScale(1, BigDecimal.ROUND_UP).doubleValue(), pre);
    }

    /**
     * Hands every row still weakly held to RecycleUtils.recursiveRecycle; rows already
     * garbage-collected have dropped out of the set.
     */
    public void recycle() {
        for (View view : mRecycleSet) {
            RecycleUtils.recursiveRecycle(view);
        }
    }

}
