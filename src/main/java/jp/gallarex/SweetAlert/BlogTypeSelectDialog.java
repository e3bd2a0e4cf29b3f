/*
 * Shows a dialog with five audience choices for a blog post plus a cancel button. The constructor
 * prepares the enter and exit animations, onCreate inflates the layout and wires every button to
 * this dialog's onClick, and onStart resets the window and plays the enter animation. Each button
 * has its own optional caller listener; without one, the dialog simply closes. Closing through
 * cancel or dismissWithAnimation plays the exit animation and posts the real Dialog cancel or
 * dismiss after it ends.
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

import jp.gallarex.R;

public class BlogTypeSelectDialog extends Dialog implements View.OnClickListener {
    private View mDialogView;
    private Button mAllButton, mTeacherButton, mClassButton, mGroupButton, mGuardianButton, mCancelButton;
    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    private final Animation mOverlayOutAnim;
    private OnSweetClickListener mAllClickListener, mGuardianClickListener, mTeacherClickListener, mClassClickListener, mGroupClickListener, mCancelClickListener;
    /**
     * Written when closing begins and read when the exit animation ends, to pick cancel, which
     * also fires any cancel listener, or plain dismiss.
     */
    private boolean mCloseFromCancel;

    public BlogTypeSelectDialog(Context context) {
        super(context, R.style.alert_dialog);
        setCancelable(true);
        // The back key closes the dialog through the overridden cancel, but a touch outside the
        // dialog is ignored.
        setCanceledOnTouchOutside(false);

        AnimationSet mErrorInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);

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
                    mDialogView.setVisibility(View.GONE);
                    // The close is posted rather than run inside the animation callback, so the
                    // window is torn down on a later main-thread pass after the content is already
                    // hidden.
                    mDialogView.post(() -> {
                        if (mCloseFromCancel) {
                            BlogTypeSelectDialog.super.cancel();
                        } else {
                            BlogTypeSelectDialog.super.dismiss();
                        }
                    });
                } catch(Exception e) {}
            }
        });

        // Sets the window alpha to 1 minus progress over 120 ms; for example, halfway through, the
        // dialog is at 0.5 opacity.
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
        setContentView(R.layout.alert_blog_type_select_dialog);
        // The content root is the view the enter and exit animations move, and the view whose post
        // queue carries the final close.
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mAllButton = findViewById(R.id.blog_type_all_button);
        mTeacherButton = findViewById(R.id.blog_type_teacher_button);
        mClassButton = findViewById(R.id.blog_type_class_button);
        mGroupButton = findViewById(R.id.blog_type_group_button);
        mGuardianButton = findViewById(R.id.blog_type_guardian_button);
        mCancelButton = findViewById(R.id.cancel_button);

        mAllButton.setOnClickListener(this);
        mTeacherButton.setOnClickListener(this);
        mClassButton.setOnClickListener(this);
        mGroupButton.setOnClickListener(this);
        mGuardianButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
    }

    public BlogTypeSelectDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public BlogTypeSelectDialog setAllClickListener(OnSweetClickListener listener) {
        mAllClickListener = listener;
        return this;
    }

    public BlogTypeSelectDialog setTeacherClickListener(OnSweetClickListener listener) {
        mTeacherClickListener = listener;
        return this;
    }

    public BlogTypeSelectDialog setClassClickListener(OnSweetClickListener listener) {
        mClassClickListener = listener;
        return this;
    }

    public BlogTypeSelectDialog setGroupClickListener(OnSweetClickListener listener) {
        mGroupClickListener = listener;
        return this;
    }

    public BlogTypeSelectDialog setGuardianClickListener(OnSweetClickListener listener) {
        mGuardianClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        // Undoes the GONE state and faded alpha left by a previous exit, so reopening the same
        // instance shows it fully.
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
        // Sends the platform cancel path, such as the back key, through the exit animation instead
        // of closing at once.
        dismissWithAnimation(true);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissWithAnimation() {
        dismissWithAnimation(false);
    }

    /**
     * The fade changes only the window alpha, so starting it on the choice buttons dims the whole
     * dialog, while the content animation's end decides when the dialog actually closes.
     */
    private void dismissWithAnimation(boolean fromCancel) {
        mCloseFromCancel = fromCancel;
        mAllButton.startAnimation(mOverlayOutAnim);
        mTeacherButton.startAnimation(mOverlayOutAnim);
        mClassButton.startAnimation(mOverlayOutAnim);
        mGroupButton.startAnimation(mOverlayOutAnim);
        mGuardianButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    /**
     * Each button id maps to its own listener slot. A set listener receives this dialog and must
     * close it itself, while an unset slot makes that button just close through dismiss, with no
     * choice reported. Clicks from any other view id do nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_type_all_button) {
            if (mAllClickListener != null) {
                mAllClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_type_teacher_button) {
            if (mTeacherClickListener != null) {
                mTeacherClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_type_class_button) {
            if (mClassClickListener != null) {
                mClassClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_type_group_button) {
            if (mGroupClickListener != null) {
                mGroupClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.blog_type_guardian_button) {
            if (mGuardianClickListener != null) {
                mGuardianClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * The listener interface for receiving sweetAlert events.
     */
    public interface OnSweetClickListener {
        void onClick(BlogTypeSelectDialog sweetAlertDialog);
    }
}
