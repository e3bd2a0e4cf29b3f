/*
 * Shows a confirmation dialog that sums up who a blog post will be shared with. It shows either a
 * single icon-and-label row for a broad audience or a list of the chosen children, groups or
 * rooms. The constructor stores the sharing data and prepares the enter and exit animations, and
 * onCreate then picks which of the two views to fill, so the data must be supplied before the
 * dialog is first shown. Closing through cancel or dismissWithAnimation plays the exit animation,
 * whose end listener hides the content and posts the real Dialog cancel or dismiss. Both buttons
 * defer to caller listeners and fall back to closing the dialog.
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

public class BlogTypeConfirmDialog extends Dialog implements View.OnClickListener {
    private ListView mSelectedList;
    private LinearLayout mPublicLayout;
    private Button mChangeTargetButton, mCancelButton;
    private OnSweetClickListener mChangeTargetClickListener, mCancelClickListener;
    private View mDialogView;
    private AnimationSet mModalInAnim;
    private AnimationSet mModalOutAnim;
    private Animation mOverlayOutAnim;
    /**
     * Set by dismissWithAnimation before the exit animation starts and read when it ends, to
     * choose between the real cancel, which also fires any cancel listener, and a plain dismiss.
     */
    private boolean mCloseFromCancel;

    private ImageView mTargetThumbnailView;
    private TextView mTargetText;

    private String shareMode;

    private List<String> groupNames;
    private List<String> roomNames;

    private List<ChildrenModel> childrenModel;

    private ChildListAdapter childAdapter;
    private GroupOrRoomListAdapter groupOrRoomAdapter;

    /**
     * When true, onCreate hides the change-target button, leaving only the cancel button.
     */
    private boolean edit;

    /**
     * Only the references are kept; the lists and shareMode are read later in onCreate, so their
     * contents at that moment decide what is displayed.
     */
    public BlogTypeConfirmDialog(Context context, String shareMode, ArrayList<String> groupNames, ArrayList<String> roomNames, List<ChildrenModel> childrenModel, boolean edit) {
        super(context, R.style.alert_dialog);
        this.shareMode = shareMode;
        this.groupNames = groupNames;
        this.roomNames = roomNames;
        this.childrenModel = childrenModel;

        this.edit = edit;

        setCancelable(true);
        // The back key still closes the dialog through the overridden cancel, with animation, but
        // a touch outside the dialog does nothing.
        setCanceledOnTouchOutside(false);

        AnimationSet mErrorInAnim = (AnimationSet)OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);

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
                // Dialog の削除は次のイベントループにまわす
                try {
                    // Hiding the content first keeps it from being drawn again untransformed in
                    // the gap before the posted close runs.
                    mDialogView.setVisibility(View.GONE);
                    mDialogView.post(() -> {
                        if (mCloseFromCancel)
                            BlogTypeConfirmDialog.super.cancel();
                        else
                            BlogTypeConfirmDialog.super.dismiss();
                    });
                } catch(Exception e) {}
            }
        });

        // Fades the whole dialog window by setting its alpha to 1 minus the animation progress, so
        // a quarter of the way through the 120 ms the alpha is 0.75; it runs only while attached
        // to a view, which is why dismissWithAnimation starts it on a button.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_blog_type_confirm_dialog);
        // The content root is the view that the enter and exit animations move, and its post queue
        // carries the final close.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);

        mPublicLayout = findViewById(R.id.blog_dialog_public_layout);

        mSelectedList = findViewById(R.id.selected_list);

        mTargetThumbnailView = findViewById(R.id.target_thumbnail);
        mTargetText = findViewById(R.id.target_title);

        mChangeTargetButton = findViewById(R.id.blog_change_target_button);
        mCancelButton = findViewById(R.id.cancel_button);

        mChangeTargetButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);

        if (edit) {
            mChangeTargetButton.setVisibility(View.GONE);
        }

        // The checks run in order and the first match wins: NONE, then a non-null child list
        // whatever the mode, then PUBLIC, TEACHER and GUARDIAN. shareMode must not be null because
        // equals is called on it, and any other mode leaves both views as the layout defines them.
        if (shareMode.equals("NONE")) {
            mPublicLayout.setVisibility(View.VISIBLE);
            mSelectedList.setVisibility(View.GONE);

            mTargetThumbnailView.setImageResource(R.drawable.everyone_circle);
            mTargetText.setText(R.string.scope_disclosure_select);
        } else if (childrenModel != null) {
            mPublicLayout.setVisibility(View.GONE);
            mSelectedList.setVisibility(View.VISIBLE);

            childAdapter = new ChildListAdapter(getContext(), childrenModel);
            mSelectedList.setAdapter(childAdapter);
        } else if (shareMode.equals("PUBLIC")) {
            // Groups take precedence over rooms: groupNames null and roomNames non-null lists the
            // rooms, and with both null PUBLIC falls back to the single everyone row.
            if (groupNames != null) {
                mPublicLayout.setVisibility(View.GONE);
                mSelectedList.setVisibility(View.VISIBLE);

                groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), groupNames);
                mSelectedList.setAdapter(groupOrRoomAdapter);
            } else if (roomNames != null) {
                mPublicLayout.setVisibility(View.GONE);
                mSelectedList.setVisibility(View.VISIBLE);

                groupOrRoomAdapter = new GroupOrRoomListAdapter(getContext(), roomNames);
                mSelectedList.setAdapter(groupOrRoomAdapter);
            } else {
                mPublicLayout.setVisibility(View.VISIBLE);
                mSelectedList.setVisibility(View.GONE);

                mTargetThumbnailView.setImageResource(R.drawable.everyone_circle);
                mTargetText.setText(R.string.blog_type_all);
            }
        } else if (shareMode.equals("TEACHER")) {
            mPublicLayout.setVisibility(View.VISIBLE);
            mSelectedList.setVisibility(View.GONE);

            mTargetThumbnailView.setImageResource(R.drawable.sensei_circle);
            mTargetText.setText(R.string.blog_type_teacher);
        } else if (shareMode.equals("GUARDIAN")) {
            mPublicLayout.setVisibility(View.VISIBLE);
            mSelectedList.setVisibility(View.GONE);

            mTargetThumbnailView.setImageResource(R.drawable.kodomotati_circle);
            mTargetText.setText(R.string.blog_type_guardian);
        }
    }

    public BlogTypeConfirmDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public BlogTypeConfirmDialog setChangeTargetClickListener(OnSweetClickListener listener) {
        mChangeTargetClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        // Restores visibility and full window alpha, which the previous exit left at GONE and
        // faded, so a dialog shown again after closing does not start invisible.
        mDialogView.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.alpha = 1;
        getWindow().setAttributes(wlp);
        mDialogView.startAnimation(mModalInAnim);
    }

    /**
     * The real Dialog.cancel() will be invoked async-ly after the animation finishes.
     */
    @Override
    public void cancel() {
        dismissWithAnimation(true);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        // Both animations start together: the 120 ms fade dims the window, while the end of the
        // content animation is what actually closes the dialog.
        mChangeTargetButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * When a listener is set, the dialog stays open and closing is left to that listener, which
     * receives this dialog; without one, either button closes it through dismiss rather than
     * cancel.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(BlogTypeConfirmDialog.this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_change_target_button) {
            if (mChangeTargetClickListener != null) {
                mChangeTargetClickListener.onClick(BlogTypeConfirmDialog.this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * The listener interface for receiving sweetAlert events.
     */
    public interface OnSweetClickListener {
        void onClick(BlogTypeConfirmDialog sweetAlertDialog);
    }
}
