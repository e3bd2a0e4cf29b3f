/*
 * Draws one calendar list row into a fixed set of child views, with one bind overload for each
 * kind of item: a school holiday, a day-care request, or a calendar entry with an optional
 * question. bindViews fills the annotated fields and must run before any bind overload, because
 * those overloads write straight into the fields. Entry avatars come from fixed drawables or are
 * loaded from the server through CustomPicasso.
 */
package jp.gallarex.Menu.Calendar;

import android.content.Context;
import android.net.ParseException;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.gallarex.API.CalendarModel.CalendarModelTitle;
import jp.gallarex.API.CalendarModel.CalendarRoom;
import jp.gallarex.API.CalendarModel.DayCareModel;
import jp.gallarex.API.CalendarModel.SchoolHoliday;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;

public class CalendarListView extends RelativeLayout {

    @BindView(R.id.imAvatar)
    CircleImageView imAvatar;
    @BindView(R.id.textViewName)
    TextView textViewName;
    @BindView(R.id.textViewDate)
    TextView textViewDate;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewBody)
    TextView textViewBody;
    @BindView(R.id.imDot)
    ImageView imDot;
    @BindView(R.id.questionIcon)
    ImageView questionIcon;
    @BindView(R.id.image_arrow)
    ImageView imageArrow;

    private SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd", Locale.US);

    public CalendarListView(Context context) {
        super(context);
    }

    public CalendarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CalendarListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Call once, after the row's children exist and before any bind; until then every annotated
     * field is null.
     */
    public void bindViews() {
        ButterKnife.bind(this);
    }

    /**
     * Holiday rows show a fixed label, the holiday text as the title, no date, a red dot, and hide
     * both the question icon and the arrow.
     */
    public void bind(SchoolHoliday item) {
        textViewName.setText(R.string.school_holiday);
        textViewTitle.setText(item.contents);
        textViewBody.setVisibility(GONE);
        textViewDate.setText("");
        textViewDate.setTextColor(getResources().getColor(R.color.black));
        imDot.setImageResource(R.drawable.red_dot_background);
        imAvatar.setImageResource(R.drawable.school);
        questionIcon.setVisibility(View.GONE);
        imageArrow.setVisibility(View.GONE);
    }

    public void bind(DayCareModel item) {
        textViewName.setText(getContext().getString(R.string.day_care_request));
        // The title is the detail string followed by the number of time slots; three slots append
        // "3".
        textViewTitle.setText(getContext().getString(R.string.day_care_detail) + item.timeSlots.size());
        textViewBody.setVisibility(GONE);
        try {
            long currentTimeMS = DeviceInfo.getCurrentMilliSecond();
            // Expiry is judged from the first time slot's start only, so timeSlots must not be
            // empty; get(0) on an empty list throws IndexOutOfBoundsException, which the catch
            // below does not handle.
            long targetMS = item.timeSlots.get(0).start;
            long ms = targetMS - currentTimeMS;

            // The conversion truncates toward zero: a start one hour ago gives -3,600,000 ms,
            // which is 0 days and still counts as not expired, while 25 hours ago gives
            // -90,000,000 ms, which is -1 day and shows as expired.
            long transferSecondsToDays = TimeUnit.DAYS.convert(ms, TimeUnit.MILLISECONDS);
            // Narrows the long to an int through its decimal text; a day count outside the int
            // range would throw NumberFormatException here.
            int days = Integer.parseInt((transferSecondsToDays + "").toString());
            if (days < 0) {
                textViewDate.setText(getContext().getString(R.string.expired));
                textViewDate.setTextColor(getResources().getColor(R.color.gray));
                imDot.setImageResource(R.drawable.gray_dot);
                imAvatar.setImageResource(R.drawable.reservation_exp);
            } else {
                // A request that has not expired shows full or vacancy, with a gray dot and the
                // expired avatar when it is full and a blue dot otherwise.
                textViewDate.setText(item.isFull() ? getContext().getString(R.string.full) : getContext().getString(R.string.hasVacancy));
                textViewDate.setTextColor(getResources().getColor(R.color.black));
                imDot.setImageResource(item.isFull() ? R.drawable.gray_dot : R.drawable.blue_dot);
                imAvatar.setImageResource(item.isFull() ? R.drawable.reservation_exp : R.drawable.reservation);
            }
        } catch (ParseException e) {
            textViewDate.setText("");
            e.printStackTrace();
        }
    }

    /**
     * Calendar entries get a yellow dot when the user type is GUARDIAN and red otherwise; the body
     * text is shown only for a child view and only when the contents are not empty.
     */
    public void bind(CalendarModelTitle item, boolean isChild) {
        imDot.setImageResource(item.getUserType().equals("GUARDIAN") ? R.drawable.yellow_dot : R.drawable.red_dot_background);
        textViewName.setText(item.getUserName());
        textViewTitle.setText(item.getTitle());
        textViewDate.setText(DeviceInfo.convertLongTime24Hour(item.getStartTime()));
        textViewDate.setTextColor(getResources().getColor(R.color.black));
        if (isChild && !item.getContents().isEmpty()) {
            textViewBody.setVisibility(VISIBLE);
            textViewBody.setText(item.getContents());
        } else {
            textViewBody.setVisibility(GONE);
        }
        questionIcon.setVisibility(View.GONE);

        // In TEACHER and GUARDIAN_PRIVATE modes the avatar is always the private one, and a
        // question only changes the label and shows the icon.
        if (item.getMode().equals("TEACHER") || item.getMode().equals("GUARDIAN_PRIVATE")) {
            imAvatar.setImageDrawable(getResources().getDrawable(R.drawable.private_avatar));
            if (item.hasQuestion()) {
                textViewName.setText(getResources().getText(R.string.question));
                setQuestionIcon(item);
            }
        } else {
            if (item.hasQuestion()) {
                textViewName.setText(getResources().getText(R.string.question));
                imAvatar.setImageDrawable(getResources().getDrawable(R.drawable.question_icon));
                setQuestionIcon(item);
            } else {
                // The avatar URL is the server image domain followed by the thumbnail path; a
                // placeholder shows while loading, then the image is resized to a square thumbnail
                // and center-cropped.
                CustomPicasso.getImageLoader(getContext())
                        .load(DeviceInfo.getSeverDomainImage()
                                + item.getAvatarUrlThumb().toString())
                        .placeholder(R.drawable.loading_pic)
                        .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                        .centerCrop()
                        .into(imAvatar);
            }
        }
    }

    /**
     * Shows the done icon for an answered question and the plain icon otherwise; callers call this
     * only when the item has a question.
     */
    private void setQuestionIcon(CalendarModelTitle item) {
        if (item.getQuestion().isAnswered()) {
            questionIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_questionsheet_done_black_48dp));
        } else {
            questionIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_questionsheet_black_48dp));
        }
        questionIcon.setVisibility(VISIBLE);
    }

    /**
     * Joins the room names with a full-width vertical bar, so rooms A, B and C give "A｜B｜C"; one
     * room gives its name alone and an empty list gives "".
     */
    static String getRoomNames(List<CalendarRoom> roomNames) {
        StringBuilder output = new StringBuilder();
        boolean first = true;
        for (CalendarRoom name : roomNames) {
            if (!first)
                output.append('｜');
            output.append(name.name);
            first = false;
        }
        return output.toString();
    }
}
