/*
 * Shows reservations as list cells with title, subscriber count, start, end and deadline times,
 * vacancies and a thumbnail, and gives guardian users a checkbox per item. Each getView call fills
 * a recycled cell through a cached ViewHolder and then hands it to setCheckImage. setCheckImage
 * picks the checkbox image and click action from the reservation state and the current selection.
 * Clicks on unreserved items add or remove them in the shared selection list and report the new
 * list to the owning fragment. Clicks on reserved items ask for confirmation and then pass the
 * item to the fragment for cancellation.
 */
package jp.gallarex.Reservation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import jp.gallarex.API.ReservationModel.ReservationListModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

public class ReservationListAdapter extends AbstractListAdapter<ReservationListModel> {
    /**
     * Selection is matched by reservationId, not by object identity; add and remove keep at most
     * one entry per id.
     */
    private ArrayList<ReservationListModel> selectedReservationModels = new ArrayList<>();
    /**
     * When true, each cell's sub-information block is hidden.
     */
    public boolean historyMode;

    private Context mContext;
    /**
     * Static, so each new adapter's constructor replaces the inflater that every instance uses.
     */
    private static LayoutInflater mInflater;

    private ReservationListAdapterListener listAdapterListener;

    public ReservationListAdapter(Fragment fragment) {
        super(fragment.getContext());
        this.mContext = fragment.getContext();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The fragment must implement ReservationListAdapterListener, or this cast throws
        // ClassCastException.
        listAdapterListener = (ReservationListAdapterListener) fragment;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later selection clicks change that
     * same list in place.
     */
    public void setSelectedReservationModels(ArrayList<ReservationListModel> reservationModels) {
        selectedReservationModels = reservationModels;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ReservationListModel mListModel = getItem(position);

        ViewHolder holder;

        // A null view means no recycled cell is available: inflate one and cache its child views
        // in a holder stored as the tag. Otherwise reuse the holder from the tag.
        if (view == null) {
            view = mInflater.inflate(R.layout.grid_reservation, null);
            holder = new ViewHolder();
            holder.cellBg = view.findViewById(R.id.cellBg);
            holder.reservedNumText = view.findViewById(R.id.reservedNumText);
            holder.tvTitle = view.findViewById(R.id.tvTitle);
            holder.startTimeText = view.findViewById(R.id.startTimeText);
            holder.endTimeText = view.findViewById(R.id.endTimeText);
            holder.possibleReservationNum = view.findViewById(R.id.possibleReservationNum);
            holder.limitTimeText = view.findViewById(R.id.limitTimeText);
            holder.imageView = view.findViewById(R.id.imageView);
            holder.subInfo = view.findViewById(R.id.subInfo);
            holder.checkbox = view.findViewById(R.id.checkbox);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (DeviceInfo.isGuardian()) {
            holder.reservedNumText.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(mListModel.title);
        // The count comes from sumSubscribers(), and is hidden for guardians at the start of
        // getView and again in setCheckImage.
        holder.reservedNumText.setText(Integer.toString(mListModel.sumSubscribers()));
        holder.startTimeText.setText(mContext.getText(R.string.begin) + ": " +
                DeviceInfo.convertLongTimeToDateTimeWithoutYear(mListModel.startTime));
        holder.endTimeText.setText(mContext.getText(R.string.end) + ": " +
                DeviceInfo.convertLongTimeToDateTimeWithoutYear(mListModel.finishTime));
        holder.limitTimeText.setText(mContext.getText(R.string.due_date) + ": " +
                DeviceInfo.convertLongTimeToDateTimeWithoutYear(mListModel.closeTime));
        holder.possibleReservationNum.setText(mContext.getText(R.string.vacancy) + ": " + mListModel.possibleReservationNum);
        // A deadline still in the future shows the vacancy in black and the deadline in green. At
        // or after the deadline, both are grey.
        if (mListModel.closeTime > DeviceInfo.getCurrentMilliSecond()) {
            holder.possibleReservationNum.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.limitTimeText.setTextColor(mContext.getResources().getColor(R.color.BASE_GREEN));
        } else {
            holder.possibleReservationNum.setTextColor(mContext.getResources().getColor(R.color.gray));
            holder.limitTimeText.setTextColor(mContext.getResources().getColor(R.color.gray));
        }
        setCheckImage(mListModel, holder);

        // Only the first photo's thumbnail is shown, loaded from the image server domain plus its
        // relative URL and cropped to a square of Constant.thumbnailSize().
        if (mListModel.photos != null && mListModel.photos.size() > 0) {
            String urlImage = mListModel.photos.get(0).getUrlThumb();
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + urlImage).placeholder(R.drawable.loading_pic)
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize()).centerCrop().into(holder.imageView);
        } else {
            // With no photos, any load still pending into this recycled ImageView is cancelled
            // first, so an earlier item's image cannot arrive after the view is cleared.
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }
        if (historyMode) {
            holder.subInfo.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Guardians get a visible checkbox and no subscriber count; other users get the reverse. Alpha
     * is reset to 1 each time, because a recycled cell may have been dimmed for an earlier item.
     */
    private void setCheckImage(final ReservationListModel mListModel, ViewHolder holder) {
        if (DeviceInfo.isGuardian()) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.reservedNumText.setVisibility(View.GONE);
            holder.checkbox.setAlpha(1.0f);
            // A reserved item shows a filled box, black for class type and purple otherwise.
            // Tapping it opens a confirm dialog, and only its OK button calls cancelReservation.
            if (mListModel.isReserved()) {
                if (mListModel.isTypeClass()) {
                    holder.checkbox.setImageResource(R.drawable.ic_check_box_black_48dp);
                } else {
                    holder.checkbox.setImageResource(R.drawable.ic_check_box_purple_48dp);
                }
                holder.checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SweetAlertDialog dialog = new SweetAlertDialog(mContext, SweetAlertDialog.CONFIRM_TYPE);
                        dialog.setTitleText(mContext.getString(R.string.reservation_cancel))
                                .setContentText(mContext.getString(R.string.reservation_cancel_confirm))
                                .setConfirmText(mContext.getString(R.string.ok))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog dialog) {
                                        dialog.dismissWithAnimation();
                                        if (listAdapterListener != null) {
                                            listAdapterListener.cancelReservation(mListModel);
                                        }
                                    }
                                })
                                .setCancelText(mContext.getString(android.R.string.cancel))
                                .show();
                    }
                });
            } else {
                // An unreserved item is either selected (green filled box, tap deselects) or
                // unselected (outline box, tap selects). Both paths call notifyDataSetChanged so
                // every visible cell redraws with the new selection.
                boolean checked = isSelectedId(mListModel);
                if (checked) {
                    holder.checkbox.setImageResource(R.drawable.ic_check_box_green_48dp);
                    holder.checkbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            removeReservationId(mListModel);
                            notifyDataSetChanged();
                        }
                    });
                    // A selected item always stays clickable so it can be deselected
                    return;
                } else {
                    if (mListModel.isTypeClass()) {
                        holder.checkbox.setImageResource(R.drawable.ic_check_box_outline_blank_black_48dp);
                    } else {
                        holder.checkbox.setImageResource(R.drawable.ic_check_box_outline_blank_purple_48dp);
                    }
                    holder.checkbox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            addReservationId(mListModel);
                            notifyDataSetChanged();
                        }
                    });
                }
            }

            // A full unreserved item or any item past its deadline loses its click handler and is
            // dimmed. This also covers reserved items past the deadline, so they cannot be cancelled then.
            if ((!mListModel.isReserved() && mListModel.possibleReservationNum == 0) || mListModel.closeTime < DeviceInfo.getCurrentMilliSecond()) {
                holder.checkbox.setOnClickListener(null);
                holder.checkbox.setAlpha(0.5f);
            }
        } else {
            // For non-guardians the checkbox is hidden, so no click action is attached.
            holder.reservedNumText.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan that compares reservationIds with equals, so a new model object for the same
     * reservation still counts as selected.
     */
    private boolean isSelectedId(ReservationListModel reservationListModel) {
        for (ReservationListModel model : selectedReservationModels) {
            if (model.reservationId.equals(reservationListModel.reservationId))
                return true;
        }
        return false;
    }

    /**
     * If the id is already in the list, this returns without changing the list or notifying the
     * listener. Otherwise it appends the model and passes the whole list to the listener.
     */
    private void addReservationId(ReservationListModel model) {
        for (ReservationListModel reservationModel : selectedReservationModels) {
            if (reservationModel.reservationId.equals(model.reservationId))
                return;
        }
        selectedReservationModels.add(model);
        if (listAdapterListener != null) {
            listAdapterListener.selectedReservationIdsChanged(selectedReservationModels);
        }
    }

    /**
     * Looks up the position of the first matching id. If there is no match (index stays -1), it
     * returns without notifying. It removes by int index, so the list's remove(int) overload is
     * the one used.
     */
    private void removeReservationId(ReservationListModel model) {
        int index = -1;
        for (int i = 0; i < selectedReservationModels.size(); i++) {
            if (selectedReservationModels.get(i).reservationId.equals(model.reservationId)) {
                index = i;
                break;
            }
        }
        if (index == -1)
            return;
        selectedReservationModels.remove(index);
        if (listAdapterListener != null) {
            listAdapterListener.selectedReservationIdsChanged(selectedReservationModels);
        }
    }

    /**
     * Child views of one cell, looked up once at inflation and reused through the view's tag.
     */
    public static class ViewHolder {
        public LinearLayout cellBg;
        public TextView reservedNumText;
        public TextView tvTitle;
        public TextView startTimeText;
        public TextView endTimeText;
        public TextView possibleReservationNum;
        public TextView limitTimeText;
        public ImageView imageView;
        public FrameLayout subInfo;
        public ImageView checkbox;
    }

    /**
     * Callbacks to the fragment that owns the adapter. selectedReservationIdsChanged receives the
     * live selection list, not a snapshot.
     */
    public interface ReservationListAdapterListener {
        void reservation(ReservationListModel reservationListModel);

        void cancelReservation(ReservationListModel reservationListModel);

        void selectedReservationIdsChanged(ArrayList<ReservationListModel> reservationModels);
    }
}
