/*
 * Builds one diary entry as a right-side bubble: the author's name with a guardian suffix, the
 * date, the text and up to three photo thumbnails, with no avatar. Every constructor inflates
 * right_body_view through init and initBody. Only the constructor given a DiaryDetailModel and a
 * position fills it; the others leave the model null, so the body block is hidden. Tapping a
 * thumbnail opens ImagePreviewActivity for that photo with a shared-element transition.
 */
package jp.gallarex.Menu.Diary;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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

public class RightBodyView extends RelativeLayout {

    private final Context mContext;
    private final LayoutInflater mInflater;

    /**
     * Selects which entry of the model's body list this view renders; it has meaning only when a
     * model is present.
     */
    private int position;
    /**
     * Null for the constructors that take no model, which makes initBody hide rlBodyRight.
     */
    private DiaryDetailModel diaryDetailModel = null;


    public RightBodyView(Context context) {
        super(context);

        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        init();
    }

    public RightBodyView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }

    public RightBodyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        init();
    }


    public RightBodyView(Context context, DiaryDetailModel body, int pos) {
        super(context);

        mContext = context;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Set before init because initBody reads both fields while the constructor is still
        // running.
        this.diaryDetailModel = body;
        this.position = pos;
        init();


    }

    private void init() {

        // No parent is passed, so the root's XML layout_ attributes are ignored and addView
        // applies this RelativeLayout's default parameters.
        View view = mInflater.inflate(R.layout.right_body_view, null, false);
        initBody(view);
        addView(view);
    }

    private void initBody(View view) {
        RelativeLayout rlBodyRight = view.findViewById(R.id.rlBodyRight);
        RelativeLayout rl4image = view.findViewById(R.id.rlImageViewBase);
        RelativeLayout rlRight1 = view.findViewById(R.id.rlRight1);
        RelativeLayout rlRight2 = view.findViewById(R.id.rlRight2);
        RelativeLayout rlRight3 = view.findViewById(R.id.rlRight3);

        ImageAutoScale ivRight1 = view.findViewById(R.id.ivRight1);
        ImageAutoScale ivRight2 = view.findViewById(R.id.ivRight2);
        ImageAutoScale ivRight3 = view.findViewById(R.id.ivRight3);

        TextView tvRight1 = view.findViewById(R.id.tvRight1);
        TextView tvRight2 = view.findViewById(R.id.tvRight2);

        TextView tvRight3 = view.findViewById(R.id.tvRight3);

        TextView tvRightDate = view.findViewById(R.id.tvRightBodyDate);
        TextView tvRightDesc = view.findViewById(R.id.tvRightBodyDesc);
        TextView tvName = view.findViewById(R.id.tvName);


        ivRight1.setClickable(true);
        ivRight2.setClickable(true);
        ivRight3.setClickable(true);

        // Needs position to be a valid index into getBody() and that entry to have a photo list.
        if (diaryDetailModel != null && diaryDetailModel.getBody() != null) {
            // Unlike LeftBodyView, no avatar is loaded here; the name is followed by a space and
            // the localized guardian string.
            tvName.setText(diaryDetailModel.getBody().get(position).getUserName().toString() + " " + mContext.getString(R.string.guardian));
            tvRightDate.setText(DeviceInfo.convertLongtoDateAndTime(diaryDetailModel.getBody().get(position).getTime()));
            tvRightDesc.setText(diaryDetailModel.getBody().get(position).getTextContent());

            int i = 0;
            // Walks all photos, but only indices 0 to 2 have slots; with four photos, the fourth
            // is skipped. rl4image turns visible on the first pass, whether or not that photo has
            // a URL.
            while (i < diaryDetailModel.getBody().get(position).getPhotos().size()) {
                rl4image.setVisibility(View.VISIBLE);
                final PhotoListModel photoListModel = diaryDetailModel.getBody().get(position).getPhotos().get(i);
                // A slot becomes visible and gets a listener only when its photo has a URL; a
                // photo with a null URL leaves its slot as the layout defines it.
                if (i == 0 && photoListModel.getUrl() != null) {
                    rlRight1.setVisibility(View.VISIBLE);
                    // The relative photo path is appended to the server image domain. The
                    // thumbnail is resized to a square Constant.thumbnailSize() on each side and
                    // center-cropped, with a loading placeholder until it arrives.
                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivRight1);


                    tvRight1.setText(photoListModel.getCaption());

                    // Each iteration declares its own final photoListModel, so this listener opens
                    // the URL of this photo rather than a later one.
                    ivRight1.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);

                            // Casting mContext to Activity for the scene transition requires that
                            // this view was created with an Activity context.
                            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });


                }
                // Second slot, under the same rules as the first.
                if (i == 1 && photoListModel.getUrl() != null) {
                    rlRight2.setVisibility(View.VISIBLE);

                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivRight2);
                    tvRight2.setText(photoListModel.getCaption());

                    ivRight2.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);
                            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });

                }
                // Third and final slot; nothing is shown for photos after it.
                if (i == 2 && photoListModel.getUrl() != null) {
                    rlRight3.setVisibility(View.VISIBLE);

                    CustomPicasso.getImageLoader(mContext).load(DeviceInfo.getSeverDomainImage() + photoListModel.getUrl())
                            .placeholder(R.drawable.loading_pic)
                            .resize(Constant.thumbnailSize(), Constant.thumbnailSize())
                            .centerCrop()
                            .into(ivRight3);
                    tvRight3.setText(photoListModel.getCaption());

                    ivRight3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = ImagePreviewActivity.createIntent(mContext, photoListModel.getUrl(), "", false, false, 0,false);
                            mContext.startActivity(intent, ActivityOptions.makeSceneTransitionAnimation((Activity) mContext).toBundle());

                        }
                    });
                }
                i++;
            }
        } else {
            // Taken when there is no model or no body list, which includes every constructor
            // except the model-taking one.
            rlBodyRight.setVisibility(GONE);
        }


    }


}
