/*
 * Builds a two-section RecyclerView list. Each non-empty list becomes a header row, titled with
 * its item count, followed by one row per item, and all of it is flattened into a single ordered
 * list during construction. A row's type is its enum ordinal, which picks the layout in
 * onCreateViewHolder and the binding path in the holder. Content rows show the avatar, name, room
 * and a count for teacher or child subscriber models, and tapping one dismisses the dialog passed
 * to setDialog, if there is one. The source lists are read only at construction, so later changes
 * to them do not show up.
 */
package jp.gallarex.Reservation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.ReservationModel.SubscriberChildModel;
import jp.gallarex.API.ReservationModel.SubscriberTeacherModel;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ImageLoadUtil;

public class ReservationSubscriberAdapter extends RecyclerView.Adapter<ReservationSubscriberAdapter.MyViewHolder> {
    /**
     * Holds the flattened rows in display order. It is filled once by initViewTypeWithObjects and
     * never changed afterwards, so both getItemCount and every position lookup depend on it alone.
     */
    private final List viewTypeWithObjects = new ArrayList<ViewTypeWithObject>();
    private final List firstList;
    private final List secondList;
    private final Context context;
    private MaterialDialog dialog;

    private String firstSectionTitle;

    private String secondSectionTitle;

    public ReservationSubscriberAdapter(Context context,
                                        List firstList,
                                        List secondList,
                                        String firstSectionTitle,
                                        String secondSectionTitle) {
        this.firstList = firstList;
        this.secondList = secondList;
        // The title stays null when the list is null or empty, and initViewTypeWithObjects then
        // skips the whole section, header included. For example, a title "Teachers" with 3 items
        // becomes "Teachers: 3".
        if (firstList != null && firstList.size() > 0) {
            this.firstSectionTitle = firstSectionTitle + ": " + firstList.size();
        }
        if (secondList != null && secondList.size() > 0) {
            this.secondSectionTitle = secondSectionTitle + ": " + secondList.size();
        }
        this.context = context;
        // Must run after both titles are set, because the titles decide which sections exist.
        initViewTypeWithObjects();
    }

    /**
     * Pairs one row's kind with its payload, which is either the section title string or one list
     * item.
     */
    private class ViewTypeWithObject {
        final ViewType viewType;
        final Object obj;

        private ViewTypeWithObject(ViewType viewType, Object obj) {
            this.viewType = viewType;
            this.obj = obj;
        }
    }

    /**
     * The ordinals (header 0, content 1) are the view type ints that RecyclerView passes back to
     * onCreateViewHolder.
     */
    private enum ViewType {
        header, content
    }

    /**
     * Adds the first section and then the second. Example: a first list of 2 items and an empty
     * second list gives header, item, item at positions 0 to 2.
     */
    private void initViewTypeWithObjects() {
        // first
        if (CheckStringUtils.isNotEmpty(firstSectionTitle)) {
            viewTypeWithObjects.add(new ViewTypeWithObject(ViewType.header, firstSectionTitle));
            for (int i = 0; i < firstList.size(); i++)
                viewTypeWithObjects.add(new ViewTypeWithObject(ViewType.content, (firstList.get(i))));
        }

        // second
        if (CheckStringUtils.isNotEmpty(secondSectionTitle)) {
            viewTypeWithObjects.add(new ViewTypeWithObject(ViewType.header, secondSectionTitle));
            for (int i = 0; i < secondList.size(); i++)
                viewTypeWithObjects.add(new ViewTypeWithObject(ViewType.content, (secondList.get(i))));
        }
    }

    @Override
    public int getItemViewType(int position) {
        ViewTypeWithObject viewTypeWithObject = (ViewTypeWithObject) viewTypeWithObjects.get(position);
        return viewTypeWithObject.viewType.ordinal();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows inflate the header layout and every other type inflates the person-content
        // layout, so any new ViewType would also need a branch here.
        View itemView = (viewType == ViewType.header.ordinal()) ? LayoutInflater.from(context).inflate(R.layout.read_unread_header_adapter, parent, false) :
                LayoutInflater.from(context).inflate(R.layout.resevation_person_content_adapter, parent, false);

        // The holder receives the view type so it can bind either the four content views or only
        // the header text.
        return new MyViewHolder(viewType, itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        ViewTypeWithObject viewTypeWithObject = (ViewTypeWithObject) viewTypeWithObjects.get(position);

        if (viewTypeWithObject.viewType == ViewType.header) {
            // For a header row, the payload is the section title string built in the constructor.
            holder.setHeader((CharSequence) viewTypeWithObject.obj, position);
        } else {
            holder.bind(viewTypeWithObject);
        }
    }

    /**
     * A single holder class serves both row kinds. Header holders set only header, and content
     * holders set only the four bound views, so calling the other kind's method would reach null
     * fields.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circleImageView)
        CircleImageView circleImageView;
        @BindView(R.id.mainText)
        TextView mainText;

        @BindView(R.id.subText)
        TextView subText;
        @BindView(R.id.reserveNum)
        TextView reserveNum;

        TextView header;

        MyViewHolder(int viewType, View view) {
            super(view);
            if (viewType == ViewType.header.ordinal()) {
                header = view.findViewById(R.id.text);
            } else {
                ButterKnife.bind(this, view);
                // The listener reads the adapter's dialog field at click time, so a dialog set
                // after the rows were created still gets dismissed.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
            }
        }

        /**
         * Only the two subscriber model types are bound. A payload of any other type leaves the
         * views as they already were.
         */
        private void bind(ViewTypeWithObject viewTypeWithObject) {
            if (viewTypeWithObject.obj instanceof SubscriberTeacherModel) {
                SubscriberTeacherModel subscriberTeacherModel = (SubscriberTeacherModel) viewTypeWithObject.obj;
                // The avatar URL is the image domain followed by the thumbnail path, and
                // loading_pic is shown until the image loads.
                ImageLoadUtil.loadThumbnailWithPlaceHolder(context,
                        DeviceInfo.getSeverDomainImage() + subscriberTeacherModel.avatarUrlThumb,
                        context.getResources().getDrawable(R.drawable.loading_pic),
                        circleImageView);
                mainText.setText(subscriberTeacherModel.userName);
                subText.setText(subscriberTeacherModel.roomName);
                // Shows the number of subscriber ids, or "0" when the list is null. Three ids give
                // "3".
                reserveNum.setText(subscriberTeacherModel.subscriberTeacherId == null ? "0" : Integer.toString(subscriberTeacherModel.subscriberTeacherId.size()));
            }
            if (viewTypeWithObject.obj instanceof SubscriberChildModel) {
                SubscriberChildModel subscriberChildModel = (SubscriberChildModel) viewTypeWithObject.obj;
                ImageLoadUtil.loadThumbnailWithPlaceHolder(context,
                        DeviceInfo.getSeverDomainImage() + subscriberChildModel.avatarUrlThumb,
                        context.getResources().getDrawable(R.drawable.loading_pic),
                        circleImageView);
                mainText.setText(subscriberChildModel.userName);
                subText.setText(subscriberChildModel.roomName);
                reserveNum.setText(subscriberChildModel.subscriberChildId != null ? Integer.toString(subscriberChildModel.subscriberChildId.size()) : "0");
            }
        }

        /**
         * Header rows take the title and a green background, whatever their position.
         */
        private void setHeader(CharSequence sectionHeader, int position) {
            header.setText(sectionHeader);
            header.setBackgroundResource(R.color.BASE_GREEN);
        }
    }

    @Override
    public int getItemCount() {
        return viewTypeWithObjects.size();
    }


    /**
     * The dialog can be set or replaced at any time, because the row click listeners read this
     * field only when a click happens.
     */
    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }
}
