/*
 * Base RecyclerView adapter for an attendance list: it inflates a fixed cell layout and, for each
 * position, asks subclass getters for the name, thumbnail, start and finish times and click
 * listener. The status icon colour and row opacity show the attendance state. The item count is
 * left to subclasses.
 */
package jp.gallarex.DirectorActivity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mikepenz.iconics.view.IconicsImageView;

import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.ImageAutoScale;

public abstract class AbstractAttendanceListAdapter extends RecyclerView.Adapter<AbstractAttendanceListAdapter.ViewHolder> {

  /**
   * Used as the context for image loading and resource lookup.
   */
  protected Activity activity;

  public AbstractAttendanceListAdapter(Activity activity) {
    this.activity = activity;
  }

  @Override
  public AbstractAttendanceListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_attendance_detail_list_cell, parent, false);

    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(AbstractAttendanceListAdapter.ViewHolder holder, int position) {

    holder.name.setText(getName(position));

    // Rows with no thumbnail path show the placeholder drawable directly instead of going through
    // the image loader.
    if (CheckStringUtils.isNotEmpty(getThumbnailPath(position))) {
      String url = getThumbnailPath(position);
      CustomPicasso.getImageLoader(activity)
          .load(url)
          .placeholder(getPlaceHolderDrawable())
          .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
          .centerCrop()
          .into(holder.imageView);
    } else {
      holder.imageView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), getPlaceHolderDrawable(), null));
    }

    // Finished rows get a gray icon and 30% opacity, started but unfinished rows a green icon and
    // full opacity; rows with no start time keep whatever colour and opacity the reused view
    // already had.
    if (CheckStringUtils.isNotEmpty(getStartTime(position))) {
      if (CheckStringUtils.isNotEmpty(getFinishTime(position))) {
        holder.status.setColorRes(R.color.BASE_GRAY_STROKE);
        holder.itemView.setAlpha((float) 0.3);

      } else {
        holder.status.setColorRes(R.color.BASE_GREEN);
        holder.itemView.setAlpha(1);
      }
    }

    // A listener is set on every bind, replacing the one from the view's previous position.
    holder.itemView.setOnClickListener(getListener(position));
  }

  protected abstract String getName(int position);

  protected abstract String getThumbnailPath(int position);

  protected abstract int getPlaceHolderDrawable();

  protected abstract String getStartTime(int position);

  protected abstract String getFinishTime(int position);

  protected abstract View.OnClickListener getListener(int position);

  /**
   * Caches the cell's views so binding does not search the layout each time.
   */
  public class ViewHolder extends RecyclerView.ViewHolder {

    private final TextView name;
    private final ImageAutoScale imageView;
    private final IconicsImageView status;

    public ViewHolder(View view) {
      super(view);

      name = (TextView) view.findViewById(R.id.name);

      imageView = (ImageAutoScale) view.findViewById(R.id.imageView);

      status = (IconicsImageView) view.findViewById(R.id.status);
    }
  }
}
