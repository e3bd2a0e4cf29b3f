/*
 * Fills a grid of child cells with name, avatar, unread-diary mark and a coloured attendance dot.
 * Depending on the status, a cell may also carry a tappable badge. Each cell is reset to its
 * default look first, because cells are reused, and then changed by one of four status branches.
 * Not-yet-arrived and attending children can show a late badge that opens a toast. Gone-home
 * children are dimmed, and absent children show a rest badge that opens an info dialog. Rows come
 * from the list passed to the constructor, and every returned cell is kept for recycle().
 */
package jp.gallarex.TeacherActivity.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.FireBaseAPI.UserDetailModel;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class TeacherBodyAdapter extends BaseAdapter {

    private static LayoutInflater mInflater;
    private Context mContext;
    private Set<View> mRecycleSet = new HashSet<View>();

    ArrayList<UserDetailModel> totalDatalist = new ArrayList<>();
    /**
     * The constructor replaces this with the caller's own list, so clearItems empties that same
     * list object.
     */
    private List<ChildrenModel> list = new ArrayList<>();

    public static class ViewHolder {
        private RelativeLayout cellBg;
        public ImageView imageView;
        public TextView tvName;
        public ImageView imageViewStatus;
        public ImageView imageViewUnread;
        public TextView textViewLate;
    }

    public void addItems(List<ChildrenModel> items) {
    }

    public void clearItems() {
        // Clears the shared list. The grid changes only after the owner tells it the data set
        // changed.
        list.clear();
    }

    public TeacherBodyAdapter(Context context, List<ChildrenModel> list) {
        this.mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.list = list;
    }

    public int getCount() {
        // The cell count is read straight from the shared list, so changes made by its owner show
        // up on the next layout pass.
        return list.size();
    }

    /**
     * Always returns null. getView reads rows straight from list by position instead.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        // position must be inside list, or ArrayList/List get throws.
        final ChildrenModel childrenModel  = list.get(position);
        final ViewHolder viewHolder;

        if (convertView == null) {
            vi = mInflater.inflate(R.layout.grid_teacher_body, null);
            viewHolder = new ViewHolder();
            viewHolder.cellBg = (RelativeLayout) vi.findViewById(R.id.cellBg);
            viewHolder.tvName = (TextView) vi.findViewById(R.id.tvName);
            viewHolder.imageView = (ImageView) vi.findViewById(R.id.imageView);
            viewHolder.imageViewStatus = (ImageView) vi.findViewById(R.id.imageViewStatus);
            viewHolder.imageViewUnread = (ImageView) vi.findViewById(R.id.imageViewUnread);
            viewHolder.textViewLate = (TextView) vi.findViewById(R.id.textViewLate);
            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Reused cells may still be dimmed or showing a badge or unread mark from another child,
        // so these are reset before the status branches run.
        viewHolder.cellBg.setAlpha(1);
        viewHolder.textViewLate.setVisibility(View.GONE);
        viewHolder.tvName.setText(childrenModel.getChildName());
        viewHolder.imageViewUnread.setVisibility(View.GONE);

        // Compared as a string, so getUnreadDiary must be non-null. Only the exact value "true"
        // shows the mark.
        if (childrenModel.getUnreadDiary().equals("true")) {
            viewHolder.imageViewUnread.setVisibility(View.VISIBLE);
        }

        // getAttendanceStatus must be non-null. A status other than the four handled here leaves
        // the status image from the reused cell unchanged.
        if (childrenModel.getAttendanceStatus().equals("NOT_ATTENDANCE")) {
            viewHolder.imageViewStatus.setImageResource(R.drawable.gray_dot);

            if (childrenModel.getMessageDetail() != null) {
                if (!childrenModel.getMessageDetail().isEmpty()) {
                    String detail;

                    // A detail of "20" is handled on its own. The badge reads "+20" and the toast
                    // shows getMessageDetail2 in place of a minute count.
                    if (childrenModel.getMessageDetail().equals("20")) {
                        detail = mContext.getString(R.string.receive) + "：" + DeviceInfo.convertLongTime24Hour(childrenModel.getMessageTime()) + "\n" + mContext.getString(R.string.detail) + "：" + childrenModel.getMessageDetail2().toString() + ", " + mContext.getString(R.string.arrive_late);
                        viewHolder.textViewLate.setText("+20");
                        viewHolder.textViewLate.setBackgroundResource(R.drawable.red_dot);
                    } else {
                        // Any other detail is treated as minutes late. For example, "10" gives the
                        // badge "+10" and toast text ending in "10", then the min string, then the
                        // arrive-late string.
                        detail = mContext.getString(R.string.receive) + "：" + DeviceInfo.convertLongTime24Hour(childrenModel.getMessageTime()) + "\n" + mContext.getString(R.string.detail) + "：" + childrenModel.getMessageDetail().toString() + mContext.getString(R.string.min) + " " + mContext.getString(R.string.arrive_late);
                        viewHolder.textViewLate.setText("+" + childrenModel.getMessageDetail());
                        viewHolder.textViewLate.setBackgroundResource(R.drawable.red_dot);
                    }

                    viewHolder.textViewLate.setVisibility(View.VISIBLE);
                    // detail is assigned once on each path, so it is effectively final and can be
                    // captured by the listener. The toast shows the text built when the cell was
                    // bound.
                    viewHolder.textViewLate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(mContext, detail, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        } else if (childrenModel.getAttendanceStatus().equals("ATTENDANCE")) {
            viewHolder.imageViewStatus.setImageResource(R.drawable.green_dot);

            if (childrenModel.getMessageDetail() != null) {
                if (!childrenModel.getMessageDetail().isEmpty()) {
                    String detail;
                        // This works like the not-attended branch above, except the text uses the
                        // pickup_late string.
                        if (childrenModel.getMessageDetail().equals("20")) {
                        detail = mContext.getString(R.string.receive) + "：" + DeviceInfo.convertLongTime24Hour(childrenModel.getMessageTime()) + "\n" + mContext.getString(R.string.detail) + "：" + childrenModel.getMessageDetail2().toString() + ",  " + mContext.getString(R.string.pickup_late);
                        viewHolder.textViewLate.setText("+20");
                        viewHolder.textViewLate.setBackgroundResource(R.drawable.red_dot);
                    } else {
                        detail = mContext.getString(R.string.receive) + "：" + DeviceInfo.convertLongTime24Hour(childrenModel.getMessageTime()) + "\n" + mContext.getString(R.string.detail) + "：" + childrenModel.getMessageDetail().toString() + mContext.getString(R.string.min) + " " + mContext.getString(R.string.pickup_late);
                        viewHolder.textViewLate.setText("+" + childrenModel.getMessageDetail());
                        viewHolder.textViewLate.setBackgroundResource(R.drawable.red_dot);
                    }

                    viewHolder.textViewLate.setVisibility(View.VISIBLE);
                    viewHolder.textViewLate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(mContext, detail, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }

        } else if (childrenModel.getAttendanceStatus().equals("GO_HOME")) {
            viewHolder.imageViewStatus.setImageResource(R.drawable.green_dot);
            // A child who went home keeps the green dot, but the whole cell is drawn at 30%
            // opacity. The reset above restores full opacity when the cell is reused.
            viewHolder.cellBg.setAlpha(0.3f);
        } else if (childrenModel.getAttendanceStatus().equals("ABSENT")) {
            viewHolder.imageViewStatus.setImageResource(R.drawable.blue_dot);

            if (childrenModel.getMessageDetail() != null) {
                if (!childrenModel.getMessageDetail().isEmpty()) {
                    // Absent children get the rest text on a blue badge instead of a minute count.
                    viewHolder.textViewLate.setText(R.string.rest);
                    viewHolder.textViewLate.setBackgroundResource(R.drawable.blue_dot);
                    viewHolder.textViewLate.setVisibility(View.VISIBLE);
                    viewHolder.textViewLate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This text is built when the badge is tapped, from the captured
                            // childrenModel. The detail goes through
                            // CheckDefaultLocalizedString.isAbsentList, with a blank line between
                            // time and detail.
                            String detail = mContext.getString(R.string.receive) + "：" + DeviceInfo.convertLongTime24Hour(childrenModel.getMessageTime()) + "\n\n" + mContext.getString(R.string.detail) + "：" + CheckDefaultLocalizedString.isAbsentList(childrenModel.getMessageDetail());
                            new SweetAlertDialog(mContext, SweetAlertDialog.INFO_TYPE).setTitleText(mContext.getString(R.string.contact_break)).setContentText(detail).setConfirmText(mContext.getString(R.string.ok)).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The only button just closes the dialog, so it is purely
                                    // informational.
                                    sDialog.dismissWithAnimation();
                                }
                            }).show();
                        }
                    });
                }
            }

        }

        // The avatar is the server domain plus the thumbnail path, center-cropped to
        // thumbnailSize. Unlike the other adapters, no placeholder is set here.
        CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + childrenModel.getAvatarUrlThumb()).resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(viewHolder.imageView);
        mRecycleSet.add(vi);
        return vi;

    }

    /**
     * Passes each cell collected in mRecycleSet to RecycleUtils.recursiveRecycle, and leaves the
     * set intact.
     */
    public void recycle() {
        for (View v : mRecycleSet) {
            RecycleUtils.recursiveRecycle(v);
        }
    }

}
