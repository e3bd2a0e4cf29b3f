/*
 * Builds one diary entry as a left-side bubble: the author's avatar, the name with a teacher
 * suffix, the date, the text and up to three photo thumbnails. Every constructor inflates
 * left_body_view and fills it through init and initBody. Only the constructor that takes a
 * DiaryDetailModel and a position supplies data; the others leave the model null, so the body
 * block is hidden. Tapping a thumbnail opens ImagePreviewActivity for that photo with a
 * shared-element transition.
 */
package jp.gallarex.Menu.Diary;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.gallarex.API.DiaryModel.DiaryDetailModel;
import jp.gallarex.API.DiaryModel.PhotoListModel;
import jp.gallarex.Menu.Album.ImagePreviewActivity;
import jp.gallarex.R;
import jp.gallarex.utils.Constant;
import jp.gallarex.utils.CustomPicasso;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.ImageAutoScale;

public class LeftBodyView extends RelativeLayout {

    private final Context mContext;
    private final LayoutInflater mInflater;
    private LinearLayout mLinearLayout;

    /**
     * Index into the model's body list that picks which entry this view shows; only the
     * model-taking constructor sets it.
     */
    private int position;
    /**
     * Stays null for the XML-style constructors, which makes initBody hide rlBodyLeft.
     */
    private DiaryDetailModel diaryDetailModel = null;


    public LeftBodyView(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public LeftBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public LeftBodyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }


    public LeftBodyView(Context context, DiaryDetailModel body, int pos) {
        super(context);

        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Model and position are stored before init runs, because initBody reads both while the
        // constructor is still executing.
        this.diaryDetailModel = body;
        this.position = pos;
        init();


    }

    private void init() {

        // Inflates with no parent, so the XML root's layout_ attributes are not applied and
        // addView gives the child this RelativeLayout's default layout parameters.
        View view = mInflater.inflate(R.layout.left_body_view, null, false);
        initBody(view);
        addView(view);
    }

    private void initBody(View view) {

        RelativeLayout rlBodyLeft = view.findViewById(R.id.rlBodyLeft);
        RelativeLayout rl4image = view.findViewById(R.id.rlImageViewBase);
        ImageView ivAvt = view.findViewById(R.id.ivLeftAvatar);
        TextView tvLeftBodyDate = view.findViewById(R.id.tvLeftBodyDate);
        TextView tvLeftBodyDesc = view.findViewById(R.id.tvLeftBodyDesc);

        RelativeLayout rlLeft1 = view.findViewById(R.id.rlLeft1);
        RelativeLayout rlLeft2 = view.findViewById(R.id.rlLeft2);
        RelativeLayout rlLeft3 = view.findViewById(R.id.rlLeft3);

        ImageAutoScale ivLeft1 = view.findViewById(R.id.ivLeft1);
        ImageAutoScale ivLeft2 = view.findViewById(R.id.ivLeft2);
        ImageAutoScale ivLeft3 = view.findViewById(R.id.ivLeft3);

        TextView tvLeft1 = view.findViewById(R.id.tvLeft1);
        TextView tvLeft2 = view.findViewById(R.id.tvLeft2);
        TextView tvLeft3 = view.findViewById(R.id.tvLeft3);
        TextView tvLeftName = view.findViewById(R.id.tvLeftName);

        ivLeft1.setClickable(true);
        ivLeft2.setClickable(true);
        ivLeft3.setClickable(true);
        // Requires position to be a valid index into getBody() and that entry to have a photo
        // list.
        if (diaryDetailModel != null && diaryDetailModel.getBody() != null) {
            // Image paths in the model are relative, so the server image domain is prefixed to
            // build the full URL. The avatar uses the entry's thumbnail URL and is not resized
            // here.
            CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + diaryDetailModel.getBody().get(position).avatarUrlThumb)
                    .into(ivAvt);
            tvLeftName.setText(diaryDetailModel.getBody().get(position).getUserName().toString() + " " + mContext.getString(R.string.teacher));
            tvLeftBodyDate.setText(DeviceInfo.convertLongtoDateAndTime(diaryDetailModel.getBody().get(position).getTime()));
            tvLeftBodyDesc.setText(diaryDetailModel.getBody().get(position).getTextContent());

            int i = 0;
            // Loops over every photo, but only indices 0, 1 and 2 map to a slot; with five photos,
            // the fourth and fifth are passed over. The image area turns visible on the first
            // pass, even if that photo's URL is null.
            while (i < diaryDetailModel.getBody().get(position).getPhotos().size()) {
                rl4image.setVisibility(View.VISIBLE);

                final PhotoListModel photoListModel = diaryDetailModel.getBody().get(position).getPhotos().get(i);
                // A slot is shown and gets a listener only when its photo has a URL; otherwise the
                // slot keeps the visibility the layout gives it.
                if (i == 0 && photoListModel.getUrl() != null) {
                    rlLeft1.setVisibility(View.VISIBLE);
                    // Shows a loading placeholder, resizes to a square Constant.thumbnailSize() on
                    // each side and center-crops so the image fills it without distortion.
                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivLeft1);


                    tvLeft1.setText(photoListModel.getCaption());
                    // photoListModel is a new final variable on each iteration, so each listener
                    // captures its own photo and opens that URL, not the last one in the list.
                    ivLeft1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);

                            // The scene transition casts mContext to Activity, so this view must
                            // be created with an Activity context.
                            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });

                }

                // Second slot, under the same rules as the first.
                if (i == 1 && photoListModel.getUrl() != null) {
                    rlLeft2.setVisibility(View.VISIBLE);
                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivLeft2);
                    tvLeft2.setText(photoListModel.getCaption());
                    ivLeft2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intentServer = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);

                            mContext.startActivity(intentServer, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });
                }

                // Third and last slot; photos after this index get no view.
                if (i == 2 && photoListModel.getUrl() != null) {
                    rlLeft3.setVisibility(View.VISIBLE);

                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivLeft3);
                    tvLeft3.setText(photoListModel.getCaption());

                    ivLeft3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);

                            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });


                }

                i++;
            }
        }else {
            // Reached when no model or no body list was supplied, which includes every constructor
            // except the one taking a DiaryDetailModel.
            rlBodyLeft.setVisibility(GONE);
        }

    }


}
