/*
 * Shows a read-only summary of a blog post before it is posted: its category, audience, detail
 * text and optional reminder time, with post and cancel buttons. The constructor stores the data
 * and prepares the animations, onCreate builds a ListView with a header and footer and fills them,
 * and onStart plays the slide-in. Closing goes through dismissWithAnimation, which runs the
 * overlay fade and the modal slide-out. Only when the slide-out ends is the real Dialog cancel or
 * dismiss called, chosen by mCloseFromCancel. Button taps go to the registered listeners, or close
 * the dialog with animation when no listener is set.
 */
package jp.gallarex.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.gallarex.API.TeacherModel.ChildrenModel;
import jp.gallarex.R;
import jp.gallarex.adapter.ChildListAdapter;
import jp.gallarex.adapter.GroupOrRoomListAdapter;
import jp.gallarex.utils.DeviceInfo;

public class BlogDraftViewDialog extends Dialog implements View.OnClickListener {


    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    private AnimationSet mErrorXInAnim;
    private View mDialogView;
    private Button mCancelButton;
    private Button mSubmitButton;

    private ChildListAdapter childAdapter;
    private GroupOrRoomListAdapter groupOrRoomAdapter;

    /**
     * When a listener is set, the dialog no longer closes by itself on that button, and the
     * listener has to call dismissWithAnimation or cancel.
     */
    private OnSweetClickListener mCancelClickListener;
    private OnSweetClickListener mSubmitClickListener;

    /**
     * dismissWithAnimation sets this flag, and the slide-out end callback reads it to choose
     * between the real cancel and dismiss.
     */
    private boolean mCloseFromCancel;

    private ListView mTargetListView;

    //header
    private TextView mCategoryText;
    private ImageView mCategoryImageView;

    private TextView mTargetTitleText;
    private LinearLayout mTargetLayout;
    private TextView mTargetText;
    private ImageView mTargetImageView;

    //footer
    private TextView mDetailTitleText;
    private TextView mDetailText;

    private TextView mReminderTitleText;
    private LinearLayout mReminderTextLayout;
    private TextView mReminderText;

    private String shareCategory;
    private String shareMode;
    private List<String> groupNames;
    private List<String> roomNames;
    /**
     * When this is non-null it takes precedence over shareMode and the group and room names in
     * deciding what the list shows.
     */
    private List<ChildrenModel> childrenModel;
    private String detail;
    private Long reminderDate;


    public BlogDraftViewDialog(Context contex, String shareCategory,
                               String shareMode, ArrayList<String> groupNames, ArrayList<String> roomNames,
                               List<ChildrenModel> childrenModel,
                               String detail, Long reminderDate) {
        super(contex, R.style.alert_dialog);
        this.shareCategory = shareCategory;
        this.shareMode = shareMode;
        this.groupNames = groupNames;
        this.roomNames = roomNames;
        this.childrenModel = childrenModel;
        this.detail = detail;
        this.reminderDate = reminderDate;

        // A back press calls the overridden cancel(), so it also animates. A tap outside the
        // dialog does not close it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Each loaded animation is cast to AnimationSet, so each resource's root must be a set or
        // the cast throws ClassCastException.
        mErrorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        mModalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        mModalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        mModalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The content is hidden at once, and the real close is posted to the view's
                    // queue so it runs after this animation callback has returned.
                    mDialogView.setVisibility(View.GONE);
                    mDialogView.post(() -> {
                        if (mCloseFromCancel) {
                            BlogDraftViewDialog.super.cancel();
                        } else {
                            BlogDraftViewDialog.super.dismiss();
                        }
                    });
                }catch (Exception e){
                }
            }
        });
        // dialog overlay fade out
        mOverlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        mOverlayOutAnim.setDuration(120);
    }


    /**
     * Every view must be looked up here before onStart or dismissWithAnimation runs, because both
     * use mDialogView and mSubmitButton.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_blog_draft_dialog);
        // The animations run on the window's content frame, so the whole dialog body slides in and
        // out.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mTargetListView = findViewById(R.id.selected_list);
        View header = getLayoutInflater().inflate(R.layout.alert_blog_draft_dialog_header, null);
        View footer = getLayoutInflater().inflate(R.layout.alert_blog_draft_dialog_footer, null);
        // The header and footer are added before any adapter is set, which older ListView versions
        // require.
        mTargetListView.addHeaderView(header);
        mTargetListView.addFooterView(footer);

        //header
        mCategoryText = header.findViewById(R.id.category_text);
        mCategoryImageView = header.findViewById(R.id.category_image);
        mTargetTitleText = header.findViewById(R.id.blog_target_title);
        mTargetLayout = header.findViewById(R.id.blog_dialog_public_layout);
        mTargetText = header.findViewById(R.id.target_title);
        mTargetImageView = header.findViewById(R.id.target_thumbnail);

        //footer
        mDetailTitleText = footer.findViewById(R.id.blog_detail_title);
        mDetailText = footer.findViewById(R.id.blog_detail_text);

        mReminderTitleText = footer.findViewById(R.id.blog_reminder_title);
        mReminderTextLayout = footer.findViewById(R.id.reminder_text_layout);
        mReminderText = footer.findViewById(R.id.reminder_text);

        mSubmitButton = findViewById(R.id.post_button);
        mCancelButton = findViewById(R.id.cancel_button);

        mSubmitButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        // A switch on a null shareCategory throws NullPointerException. Any unknown value leaves
        // the category views as they are in the layout.
        switch (this.shareCategory) {
            case "NORMAL":
                mCategoryText.setText(R.string.normal_notification);
                mCategoryImageView.setImageResource(R.drawable.ic_edit_24dp);
                break;
            case "PERSONAL":
                mCategoryText.setText(R.string.personal_notification);
                mCategoryImageView.setImageResource(R.drawable.ic_person_24dp);
                break;
            case "SCHOOL_NEWS":
                mCategoryText.setText(R.string.school_notification);
                mCategoryImageView.setImageResource(R.drawable.notification_newsletters);
                break;
            case "EMERGENCY":
                mCategoryText.setText(R.string.emergency_alert);
                mCategoryImageView.setImageResource(R.drawable.ic_warning_24dp);
                break;
            default:
                break;
        }

        // The audience is chosen in this order: the children list, then PUBLIC with group names,
        // room names or everyone, then TEACHER, then GUARDIAN. With no children, shareMode must
        // not be null. A mode matching no branch sets no adapter at all.
        if (childrenModel != null) {
            mTargetLayout.setVisibility(View.GONE);
            childAdapter = new ChildListAdapter(getContext(), childrenModel);
            mTargetListView.setAdapter(childAdapter);
        } else if (shareMode.equals("PUBLIC")) {
            //クラスまたはグループを表示
            if (groupNames != null) {
                mTargetLayout.setVisibility(View.GONE);
                mTargetListView.setVisibility(View.VISIBLE);
                groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), groupNames);
                mTargetListView.setAdapter(groupOrRoomAdapter);
            } else if (roomNames != null) {
                mTargetLayout.setVisibility(View.GONE);
                groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), roomNames);
                mTargetListView.setAdapter(groupOrRoomAdapter);
                //公開対象のみを表示
            } else {
                // The audience appears as a single "everyone" row in the header. The list stays
                // empty but still needs an adapter, because ListView draws header and footer views
                // only through one.
                mTargetLayout.setVisibility(View.VISIBLE);
                //空のlistviewを表示させないために
                groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), new ArrayList<String>());
                mTargetListView.setAdapter(groupOrRoomAdapter);
                mTargetImageView.setImageResource(R.drawable.everyone_circle);
                mTargetText.setText(R.string.blog_type_all);
            }
        } else if (shareMode.equals("TEACHER")) {
            mTargetLayout.setVisibility(View.VISIBLE);
            //空のlistviewを表示させないために
            groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), new ArrayList<String>());
            mTargetListView.setAdapter(groupOrRoomAdapter);
            mTargetImageView.setImageResource(R.drawable.sensei_circle);
            mTargetText.setText(R.string.blog_type_teacher);
        } else if (shareMode.equals("GUARDIAN")) {
            mTargetLayout.setVisibility(View.VISIBLE);
            //空のlistviewを表示させないために
            groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), new ArrayList<String>());
            mTargetListView.setAdapter(groupOrRoomAdapter);
            mTargetImageView.setImageResource(R.drawable.kodomotati_circle);
            mTargetText.setText(R.string.blog_type_guardian);
        }
        mDetailText.setText(detail);

        // The reminder title and layout hide together, so no empty reminder section is left
        // showing.
        if (reminderDate == null) {
            //リマインダーを短縮版で表示させないために
            mReminderTitleText.setVisibility(View.GONE);
            mReminderTextLayout.setVisibility(View.GONE);
        } else {
            // The reminder is a long timestamp, which DeviceInfo formats as a date and time.
            mReminderText.setText(DeviceInfo.convertLongtoDateAndTime(reminderDate));
        }
    }

    /**
     * The listener interface for receiving onSweetClick events on the dialog's buttons
     * .
     * The class that is interested in processing a onSweetClick event
     * implements this interface, and the object created
     * with that class is registered using
     * setCancelClickListener or setSubmitClickListener.
     */
    public interface OnSweetClickListener {

        /**
         * On click.
         *
         * @param sweetAlertDialog Blog draft view dialog
         */
        void onClick(BlogDraftViewDialog sweetAlertDialog);
    }

    /**
     * Sets the cancel click listener.
     *
     * @param listener the listener
     * @return the blog draft view dialog
     */
    //cancel_button
    public BlogDraftViewDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    /**
     * Sets the submit click listener.
     *
     * @param listener the listener
     * @return the blog draft view dialog
     */
    public BlogDraftViewDialog setSubmitClickListener(OnSweetClickListener listener) {
        mSubmitClickListener = listener;
        return this;
    }

    /**
     * Plays the slide-in every time the dialog is shown. mDialogView must already have been set by
     * onCreate.
     */
    protected void onStart() {
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * cancel() is overridden here so that back presses and explicit cancels animate first. The
     * real cancel runs when the slide-out ends, while calling dismiss() directly closes the dialog
     * without animation.
     */
    public void cancel() {
        dismissWithAnimation(true);
    }

    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * The flag must be set before the slide-out ends, because its end callback reads it. The fade
     * is started on the submit button, but it changes the alpha of the whole window. Calling this
     * before onCreate would throw, since the views are not yet set.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mSubmitButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * The view id decides which button was tapped, and the matching listener, if set, replaces the
     * default animated close.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(BlogDraftViewDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.post_button) {
            if (mSubmitClickListener != null) {
                mSubmitClickListener.onClick(BlogDraftViewDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }
}
