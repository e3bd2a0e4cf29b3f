/*
 * Builds each row of a blog notification list from a BlogTitleModel. getView inflates
 * grid_blog_notify only when no row is offered for reuse, caches its child views in a ViewHolder
 * kept as the row's tag, then sets the category label, author name, avatar, alert icon, counters,
 * reminder, date, description and photo grid. Later blocks overwrite the same views set by earlier
 * ones, so their order decides which name, avatar and icon are shown. Every row returned is kept
 * in a set, and recycle passes each of them to RecycleUtils.
 */
package jp.gallarex.Menu.Notification.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.view.IconicsImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashSet;
import java.util.Set;

import jp.gallarex.API.AlbumModel.AlbumDetailTitleModel;
import jp.gallarex.API.BlogModel.BlogTitleModel;
import jp.gallarex.Menu.Diary.Adapter.AbstractListAdapter;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckDefaultLocalizedString;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.RecycleUtils;

public class BlogNotifyAdapter extends AbstractListAdapter<BlogTitleModel> {

    /**
     * Caches the row's child views so a reused row skips the findViewById lookups;
     * displayAlertIcon is shared by the emergency, question, attachment and album markers, and
     * textViewMore holds the count of photos beyond four.
     */
    public static class ViewHolder {
        public IconicsImageView displayAlertIcon;
        public LinearLayout llRoot;
        public RelativeLayout rlVideo;
        public RelativeLayout rl1;
        public RelativeLayout rl2;
        public RelativeLayout rl3;
        public RelativeLayout rl4;
        public ImageView imageViewRL1_1;
        public ImageView imageViewRL2_1;
        public ImageView imageViewRL2_2;
        public ImageView imageViewRL3_1;
        public ImageView imageViewRL3_2;
        public ImageView imageViewRL3_3;
        public ImageView imageViewRL4_1;
        public ImageView imageViewRL4_2;
        public ImageView imageViewRL4_3;
        public ImageView imageViewRL4_4;
        public TextView textViewMore;
        public CircleImageView imageViewAvatar;
        public TextView textViewName;
        public TextView textViewType;
        public TextView textViewDate;
        public TextView textViewDesc;
        public TextView unreadBtn;
        public TextView mailUnreadBtn, tvReminder, tvUnread;
        public RelativeLayout rlReminder;
    }

    private Context mContext;
    /**
     * Holds every row view returned by getView and is read only by recycle; being a HashSet, a
     * reused row view is stored once however often it is bound.
     */
    private Set<View> mRecycleSet = new HashSet<>();
    /**
     * Static, so it is shared by all instances of the adapter and each constructor call replaces
     * it with the inflater of the newest context.
     */
    private static LayoutInflater mInflater;

    /**
     * Keeps the context for string, color and drawable lookups and for the Picasso loader, and
     * takes the inflater from its layout inflater system service.
     */
    public BlogNotifyAdapter(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BlogTitleModel model = getItem(position);
        ViewHolder holder;
        boolean isYoutube = model.getContents().toLowerCase().contains("youtube://");

        // reuse views
        if (convertView == null) {

            // Inflated with no parent, so layout parameters on the root of grid_blog_notify are
            // not applied at this point.
            convertView = mInflater.inflate(R.layout.grid_blog_notify, null);
            holder = new ViewHolder();

            // object
            holder.llRoot = (LinearLayout) convertView.findViewById(R.id.llRoot);

            // rlVideo is the video frame and rl1 to rl4 are alternative photo grids for one to
            // four photos; the photo branches below make at most one grid visible per row.
            holder.rlVideo = (RelativeLayout) convertView.findViewById(R.id.rlVideo);
            holder.rl1 = (RelativeLayout) convertView.findViewById(R.id.rl1);
            holder.rl2 = (RelativeLayout) convertView.findViewById(R.id.rl2);
            holder.rl3 = (RelativeLayout) convertView.findViewById(R.id.rl3);
            holder.rl4 = (RelativeLayout) convertView.findViewById(R.id.rl4);

            holder.imageViewRL1_1 = (ImageView) convertView.findViewById(R.id.imageViewRL1_1);
            holder.imageViewRL2_1 = (ImageView) convertView.findViewById(R.id.imageViewRL2_1);
            holder.imageViewRL2_2 = (ImageView) convertView.findViewById(R.id.imageViewRL2_2);
            holder.imageViewRL3_1 = (ImageView) convertView.findViewById(R.id.imageViewRL3_1);
            holder.imageViewRL3_2 = (ImageView) convertView.findViewById(R.id.imageViewRL3_2);
            holder.imageViewRL3_3 = (ImageView) convertView.findViewById(R.id.imageViewRL3_3);
            holder.imageViewRL4_1 = (ImageView) convertView.findViewById(R.id.imageViewRL4_1);
            holder.imageViewRL4_2 = (ImageView) convertView.findViewById(R.id.imageViewRL4_2);
            holder.imageViewRL4_3 = (ImageView) convertView.findViewById(R.id.imageViewRL4_3);
            holder.imageViewRL4_4 = (ImageView) convertView.findViewById(R.id.imageViewRL4_4);

            holder.textViewMore = (TextView) convertView.findViewById(R.id.textViewMore);

            holder.imageViewAvatar = (CircleImageView) convertView.findViewById(R.id.imageViewAvatar);
            holder.textViewName = (TextView) convertView.findViewById(R.id.textViewName);
            holder.textViewDate = (TextView) convertView.findViewById(R.id.textViewDate);
            holder.textViewDesc = (TextView) convertView.findViewById(R.id.textViewDesc);
            holder.tvReminder = (TextView) convertView.findViewById(R.id.tvReminder);
            holder.unreadBtn = (TextView) convertView.findViewById(R.id.unreadBtn);
            holder.mailUnreadBtn = (TextView) convertView.findViewById(R.id.mailUnreadBtn);
            holder.tvUnread = (TextView) convertView.findViewById(R.id.tvUnread);
            holder.textViewType = (TextView) convertView.findViewById(R.id.textViewType);
            holder.rlReminder = (RelativeLayout) convertView.findViewById(R.id.rlReminder);

            holder.displayAlertIcon = (IconicsImageView) convertView.findViewById(R.id.displayAlertIcon);

            // set tag
            convertView.setTag(holder);

        } else {
            // A reused row still carries the previous item's state, so any view that a branch
            // below leaves untouched keeps the value it had for that item.
            holder = (ViewHolder) convertView.getTag();
        }

        // display unread
        if (model.getReadStatus().equals("false"))
            holder.tvUnread.setVisibility(View.VISIBLE);
        else holder.tvUnread.setVisibility(View.GONE);

        // display type
        String type;

        // The category code is turned into a label in two steps, code to index 0 to 5 and index to
        // string resource; an unlisted code leaves nType at -1 and gives an empty label.
        try {
            int nType = -1;
            String sType = model.getCategory();
            String newString;

            // A null category makes a String switch throw, and the catch below turns that into an
            // empty label as well.
            switch (sType) {
                case "ATTENDANCE":
                    nType = 0;
                    break;
                case "NORMAL":
                    nType = 1;
                    break;
                case "SCHOOL_NEWS":
                    nType = 2;
                    break;
                case "PERSONAL":
                    nType = 3;
                    break;
                case "EMERGENCY":
                    nType = 4;
                    break;
                case "SERVICE_NEWS":
                    nType = 5;
                    break;
            }

            // For example PERSONAL gives index 3 and the personal notification string, while -1
            // reaches the default case and an empty label.
            switch (nType) {
                case 0:
                    newString = mContext.getString(R.string.attending_message);
                    break;
                case 1:
                    newString = mContext.getString(R.string.normal_notification);
                    break;
                case 2:
                    // tuition mode shows the newsletter label instead of the school one
                    if (DeviceInfo.checkIsTuttionMode()) {
                        newString = mContext.getString(R.string.newsletter_notification);
                    } else {
                        newString = mContext.getString(R.string.school_notification);
                    }
                    break;
                case 3:
                    newString = mContext.getString(R.string.personal_notification);
                    break;
                case 4:
                    newString = mContext.getString(R.string.emergency_alert);
                    break;
                case 5:
                    newString = mContext.getString(R.string.official);
                    break;
                default:
                    newString = "";
                    break;
            }
            type = newString;
        } catch (Exception e) {
            type = "";
        }

        // set type
        holder.textViewType.setText(type);

        // exception
        if (model.getTitle().equals(mContext.getString(R.string.exit_notification))
                || model.getTitle().equals(mContext.getString(R.string.attendance_notification))) {
            // Rows whose title equals the exit or attendance notification strings get the bot
            // avatar, empty counters and a gray background; the pending Picasso request is
            // cancelled first so a late download for this reused view cannot replace the bot
            // image.
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageViewAvatar);
            holder.imageViewAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bot));
            holder.unreadBtn.setText("");
            holder.mailUnreadBtn.setText("");
            holder.llRoot.setBackgroundResource(R.color.light_gray);
            holder.displayAlertIcon.setVisibility(View.INVISIBLE);
        } else {
            // SERVICE_NEWS rows are named as official and get the bot avatar on white; their
            // counter text is not set here because both counters are hidden further down.
            if ("SERVICE_NEWS".equals(model.getCategory())) {
                holder.textViewName.setText(model.getUserName() + " (" + mContext.getString(R.string.official) + ")");
                CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageViewAvatar);
                holder.imageViewAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bot));
                holder.llRoot.setBackgroundResource(R.color.white);
                holder.displayAlertIcon.setVisibility(View.INVISIBLE);
            } else {
                // Each counter shows a label, a full-width colon and a list size, e.g. three
                // entries in getUnreads give the unread label followed by 3.
                holder.unreadBtn.setText(mContext.getString(R.string.unread) + "：" + model.getUnreads().size());
                holder.mailUnreadBtn.setText(mContext.getString(R.string.unopened) + "：" + model.getMailUnreads().size());

                // avatar
                CustomPicasso.getImageLoader(mContext)
                        .load(DeviceInfo.getSeverDomainImage() + model.getAvatarUrlThumb())
                        .resize(Constant.middleSize(), Constant.middleSize())
                        .centerCrop()
                        .into(holder.imageViewAvatar);

                //display warning icon for emergency blog
                holder.displayAlertIcon.setIcon(new IconicsDrawable(mContext)
                        .icon(GoogleMaterial.Icon.gmd_warning)
                        .color(mContext.getResources().getColor(R.color.BASE_RED)));

                // The warning icon is set in every case but shown only when getIsEmergency is "1";
                // a null flag throws and falls back to the white, non-emergency look. The
                // question, attachment or album icon below may still replace it.
                try {
                    if (model.getIsEmergency().equals("1")) {
                        holder.llRoot.setBackgroundResource(R.color.light_red);
                        holder.displayAlertIcon.setVisibility(View.VISIBLE);
                    } else {
                        holder.llRoot.setBackgroundResource(R.color.white);
                        holder.displayAlertIcon.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    holder.llRoot.setBackgroundResource(R.color.white);
                    holder.displayAlertIcon.setVisibility(View.INVISIBLE);
                }
            }
        }

        // set name
        if (model.getUserType().equals("DIRECTOR"))
            holder.textViewName.setText(model.getUserName() + " (" + mContext.getString(R.string.director) + ")");
        else if (model.getUserType().equals("TEACHER"))
            holder.textViewName.setText(model.getUserName() + " (" + mContext.getString(R.string.teacher) + ")");
        else if (!"SERVICE_NEWS".equals(model.getCategory()))
            holder.textViewName.setText(model.getUserName());

        // attendance
        if (model.getMessageType().equals("ATTENDANCE")) {
            // Runs after the name chosen from the user type, so attendance messages always show
            // the assistant label and the bot avatar whatever was set above.
            holder.textViewName.setText(mContext.getText(R.string.assistant));
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageViewAvatar);
            holder.imageViewAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bot));
        }

        // private
        if (model.getMode().equals("TEACHER")) {
            // Runs after the attendance block, so a teacher-only post shows the private avatar and
            // the teacher-only suffix even when it is also an attendance message.
            holder.textViewName.setText(model.getUserName() + " <" + mContext.getString(R.string.teacher_only) + ">");
            CustomPicasso.getImageLoader(mContext).cancelRequest(holder.imageViewAvatar);
            holder.imageViewAvatar.setImageDrawable(mContext.getResources().getDrawable(R.drawable.private_avatar));
        }

        // question icon
        if (model.containQuestion()) {
            // Icon priority is question, then PDF attachments, then album; each makes the icon
            // visible and gray, and when none applies the emergency state chosen above stays.
            holder.displayAlertIcon.setVisibility(View.VISIBLE);
            holder.displayAlertIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_questionsheet_done_black_48dp));
            holder.displayAlertIcon.setColor(mContext.getResources().getColor(R.color.BASE_GRAY_STROKE));
        }
        // attach file icon
        else {
            if (model.getPdfs().size() > 0) {

                holder.displayAlertIcon.setVisibility(View.VISIBLE);
                holder.displayAlertIcon.setIcon(new IconicsDrawable(mContext)
                        .icon(GoogleMaterial.Icon.gmd_attach_file));
                holder.displayAlertIcon.setColor(mContext.getResources().getColor(R.color.BASE_GRAY_STROKE));
            } else {
                if (model.containAlbum()) {
                    holder.displayAlertIcon.setVisibility(View.VISIBLE);
                    holder.displayAlertIcon.setIcon(new IconicsDrawable(mContext)
                            .icon(GoogleMaterial.Icon.gmd_photo_album));
                    holder.displayAlertIcon.setColor(mContext.getResources().getColor(R.color.BASE_GRAY_STROKE));
                }
            }
        }

        // display unread and unopened button
        if (DeviceInfo.isGuardian()) {
            // Guardians never see the unread, unopened or reminder views; other users always see
            // the unread count, and the unopened count only when the post is mail.
            holder.unreadBtn.setVisibility(View.GONE);
            holder.mailUnreadBtn.setVisibility(View.GONE);
            holder.rlReminder.setVisibility(View.GONE);
        } else {
            holder.unreadBtn.setVisibility(View.VISIBLE);
            holder.mailUnreadBtn.setVisibility(model.isMail() ? View.VISIBLE : View.GONE);

            try {
                // A remind date above zero is shown as date and time; zero, a negative value or an
                // exception from the getter or formatter hides the reminder.
                if (model.getRemindDate() > 0) {
                    holder.rlReminder.setVisibility(View.VISIBLE);
                    holder.tvReminder.setText(DeviceInfo.convertLongtoDateAndTime(model.getRemindDate()));
                } else {
                    holder.rlReminder.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.rlReminder.setVisibility(View.GONE);
            }
        }

        // Runs after the guardian check, so SERVICE_NEWS rows hide both counters for every user; a
        // null category is caught and leaves the visibility chosen above.
        try {
            if (model.getCategory().equals("SERVICE_NEWS")) {
                holder.unreadBtn.setVisibility(View.GONE);
                holder.mailUnreadBtn.setVisibility(View.GONE);
            }
        } catch (Exception ignored) {
        }

        // date
        holder.textViewDate.setText(DeviceInfo.convertLongtoStringDate(model.getCreateAt()));

        // All photo grids, the video frame and the more label are hidden first so a reused row
        // drops its previous item's media; the branches below then show only what this item needs.
        holder.rlVideo.setVisibility(View.GONE);
        holder.rl1.setVisibility(View.GONE);
        holder.rl2.setVisibility(View.GONE);
        holder.rl3.setVisibility(View.GONE);
        holder.rl4.setVisibility(View.GONE);
        holder.textViewMore.setVisibility(View.GONE);

        // youtube
        if (isYoutube) {
            holder.textViewDesc.setText(R.string.uploaded_movie);
            holder.rlVideo.setVisibility(View.VISIBLE);
        } else {
            // text desc
            String tempStrContent = model.getContents();
            // For attendance messages, fixed Japanese phrases in the contents are swapped for
            // localized strings before CheckDefaultLocalizedString.isNotification produces the
            // displayed text.
            if (model.getMessageType().equals("ATTENDANCE"))
                tempStrContent = tempStrContent.replace("さん", mContext.getString(R.string.sann)).replace("入室しました", mContext.getString(R.string.entered_the_room)).replace("退室しました", mContext.getString(R.string.exited_the_room));
            holder.textViewDesc.setText(CheckDefaultLocalizedString.isNotification(tempStrContent));
        }

        // image
        int size = model.getPhotos().size();
        // The photo count picks the grid: one to four photos use rl1 to rl4, zero shows no grid.
        // The one- and two-photo grids use the middle size, the three-photo grid uses middle for
        // the first image and thumbnail for the others, and four or more use thumbnails.
        if (size == 1) {
            holder.rl1.setVisibility(View.VISIBLE);

            AlbumDetailTitleModel photo1 = model.getPhotos().get(0);

            // Each URL is the image domain from DeviceInfo joined to the photo's middle-size path;
            // centerInside scales it to fit the square without cropping, unlike the avatar's
            // centerCrop.
            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo1.getUrlMiddle())
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerInside()
                    .into(holder.imageViewRL1_1);

        } else if (size == 2) {
            holder.rl2.setVisibility(View.VISIBLE);

            AlbumDetailTitleModel photo1 = model.getPhotos().get(0);
            AlbumDetailTitleModel photo2 = model.getPhotos().get(1);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo1.getUrlMiddle())
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerInside()
                    .into(holder.imageViewRL2_1);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo2.getUrlMiddle())
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerInside()
                    .into(holder.imageViewRL2_2);


        } else if (size == 3) {
            holder.rl3.setVisibility(View.VISIBLE);

            AlbumDetailTitleModel photo1 = model.getPhotos().get(0);
            AlbumDetailTitleModel photo2 = model.getPhotos().get(1);
            AlbumDetailTitleModel photo3 = model.getPhotos().get(2);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo1.getUrlMiddle())
                    .resize(Constant.middleSize(), Constant.middleSize())
                    .centerInside()
                    .into(holder.imageViewRL3_1);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo2.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL3_2);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo3.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL3_3);

        } else if (size == 4) {
            holder.rl4.setVisibility(View.VISIBLE);

            AlbumDetailTitleModel photo1 = model.getPhotos().get(0);
            AlbumDetailTitleModel photo2 = model.getPhotos().get(1);
            AlbumDetailTitleModel photo3 = model.getPhotos().get(2);
            AlbumDetailTitleModel photo4 = model.getPhotos().get(3);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo1.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_1);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo2.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_2);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo3.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_3);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo4.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_4);


        } else if (size > 4) {

            // More than four photos reuse the four-photo grid and show the overflow count, e.g.
            // seven photos show the first four and "+3".
            holder.textViewMore.setVisibility(View.VISIBLE);
            holder.textViewMore.setText("+" + (size - 4));

            holder.rl4.setVisibility(View.VISIBLE);


            AlbumDetailTitleModel photo1 = model.getPhotos().get(0);
            AlbumDetailTitleModel photo2 = model.getPhotos().get(1);
            AlbumDetailTitleModel photo3 = model.getPhotos().get(2);
            AlbumDetailTitleModel photo4 = model.getPhotos().get(3);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo1.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_1);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo2.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_2);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo3.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_3);

            CustomPicasso.getImageLoader(mContext)
                    .load(DeviceInfo.getSeverDomainImage() + photo4.getUrlMiddle())
                    .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                    .centerInside()
                    .into(holder.imageViewRL4_4);

        }

        // Added after all binding so that recycle can reach every row this adapter has handed out.
        mRecycleSet.add(convertView);

        return convertView;

    }

    /**
     * Passes each stored row to RecycleUtils.recursiveRecycle; the set is not emptied, so a second
     * call visits the same views again.
     */
    public void recycle() {
        for (View convertView : mRecycleSet) {
            RecycleUtils.recursiveRecycle(convertView);
        }
    }
}
