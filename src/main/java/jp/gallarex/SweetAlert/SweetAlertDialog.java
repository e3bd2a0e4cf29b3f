package jp.gallarex.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import jp.gallarex.R;

/**
 * The app's alert dialog: an icon chosen by the alert type, a title, a content text and up to
 * three buttons (cancel, neutral, confirm). Every animated close runs the modal-out animation
 * first and only then performs the real Dialog close, like the Blog* dialogs beside it.
 * Setters may be called before or after show(); they return the dialog so calls can be chained.
 */
public class SweetAlertDialog extends Dialog implements View.OnClickListener {
    /** No icon. */
    public static final int NORMAL_TYPE = 0;
    /** Red cross, shown with the error-x-in animation. */
    public static final int ERROR_TYPE = 1;
    /** Green check mark. */
    public static final int SUCCESS_TYPE = 2;
    /** Exclamation mark. */
    public static final int WARNING_TYPE = 3;
    /** No image setter exists, so this shows like NORMAL_TYPE. */
    public static final int CUSTOM_IMAGE_TYPE = 4;
    /** Spinner and no buttons; used by startLoading(). */
    public static final int PROGRESS_TYPE = 5;
    /**
     * 6 and 7 are yes/no questions: their cancel button shows without setCancelText, so a cancel
     * listener alone is reachable. 10 (a hint) shows it too unless showCancelButton(false) is
     * called, as its callers do.
     */
    public static final int QUESTION_TYPE = 6;
    public static final int CONFIRM_TYPE = 7;
    public static final int NOTICE_TYPE = 8;
    public static final int INFO_TYPE = 9;
    public static final int HINT_TYPE = 10;

    private final int mAlertType;
    private View mDialogView;
    private FrameLayout mIconFrame;
    private TextView mIconText;
    private ProgressBar mProgressBar;
    private TextView mTitleTextView, mContentTextView;
    private View mButtonLayout;
    private Button mConfirmButton, mCancelButton, mNeutralButton;

    private String mTitleText, mContentText, mConfirmText, mCancelText, mNeutralText;
    private boolean mShowCancel;
    private OnSweetClickListener mConfirmClickListener, mCancelClickListener, mNeutralClickListener;

    private final AnimationSet mModalInAnim;
    private final AnimationSet mModalOutAnim;
    private final AnimationSet mErrorInAnim;
    private final Animation mOverlayOutAnim;
    private boolean mCloseFromCancel;

    public SweetAlertDialog(Context context) {
        this(context, NORMAL_TYPE);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context, R.style.alert_dialog);
        mAlertType = alertType;
        mShowCancel = alertType == QUESTION_TYPE || alertType == CONFIRM_TYPE || alertType == HINT_TYPE;
        // The back key goes through the overridden cancel() and so animates. Touches outside the
        // dialog never close it.
        setCancelable(true);
        setCanceledOnTouchOutside(false);

        mErrorInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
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
                    mDialogView.post(() -> {
                        // super skips the overridden cancel(), which would only animate again.
                        // cancel() also notifies a cancel listener, dismiss() does not.
                        if (mCloseFromCancel) {
                            SweetAlertDialog.super.cancel();
                        } else {
                            SweetAlertDialog.super.dismiss();
                        }
                    });
                } catch (Exception e) {}
            }
        });

        // Window alpha falls from 1 to 0 over 120 ms, as alpha = 1 - interpolatedTime.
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
        setContentView(R.layout.sweet_alert_dialog);
        mDialogView = getWindow().getDecorView().findViewById(android.R.id.content);
        mIconFrame = findViewById(R.id.sweet_alert_icon_frame);
        mIconText = findViewById(R.id.sweet_alert_icon_text);
        mProgressBar = findViewById(R.id.sweet_alert_progress);
        mTitleTextView = findViewById(R.id.sweet_alert_title_text);
        mContentTextView = findViewById(R.id.sweet_alert_content_text);
        mButtonLayout = findViewById(R.id.sweet_alert_button_layout);
        mConfirmButton = findViewById(R.id.sweet_alert_confirm_button);
        mCancelButton = findViewById(R.id.sweet_alert_cancel_button);
        mNeutralButton = findViewById(R.id.sweet_alert_neutral_button);

        mConfirmButton.setOnClickListener(this);
        mCancelButton.setOnClickListener(this);
        mNeutralButton.setOnClickListener(this);

        setupIcon();
        setTitleText(mTitleText);
        setContentText(mContentText);
        setConfirmText(mConfirmText);
        setCancelText(mCancelText);
        setNeutralText(mNeutralText);
        showCancelButton(mShowCancel);
        if (mAlertType == PROGRESS_TYPE) {
            mButtonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is a circle outlined in the type's colour with a mark inside; the progress type
     * shows a spinner instead, and the normal and custom-image types show nothing.
     */
    private void setupIcon() {
        String mark;
        int colorId;
        switch (mAlertType) {
            case ERROR_TYPE:
                mark = "\u00D7";
                colorId = R.color.BASE_RED;
                break;
            case SUCCESS_TYPE:
                mark = "\u2713";
                colorId = R.color.BASE_GREEN;
                break;
            case WARNING_TYPE:
                mark = "!";
                colorId = R.color.BASE_YELLOW;
                break;
            case QUESTION_TYPE:
                mark = "?";
                colorId = R.color.BASE_BLUE;
                break;
            case CONFIRM_TYPE:
                mark = "?";
                colorId = R.color.BASE_YELLOW;
                break;
            case NOTICE_TYPE:
                mark = "!";
                colorId = R.color.BASE_RED;
                break;
            case INFO_TYPE:
            case HINT_TYPE:
                mark = "i";
                colorId = R.color.BASE_BLUE;
                break;
            case PROGRESS_TYPE:
                mIconText.setVisibility(View.GONE);
                mProgressBar.setVisibility(View.VISIBLE);
                return;
            default:
                mIconFrame.setVisibility(View.GONE);
                return;
        }
        int color = getContext().getResources().getColor(colorId);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setStroke(Math.round(4 * getContext().getResources().getDisplayMetrics().density), color);
        mIconText.setBackground(circle);
        mIconText.setTextColor(color);
        mIconText.setText(mark);
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * An empty or null title hides the title line.
     */
    public SweetAlertDialog setTitleText(String text) {
        mTitleText = text;
        if (mTitleTextView != null) {
            mTitleTextView.setText(text);
            mTitleTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * An empty or null content hides the content line.
     */
    public SweetAlertDialog setContentText(String text) {
        mContentText = text;
        if (mContentTextView != null) {
            mContentTextView.setText(text);
            mContentTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    /**
     * A null text keeps the layout's label (OK).
     */
    public SweetAlertDialog setConfirmText(String text) {
        mConfirmText = text;
        if (mConfirmButton != null && text != null) {
            mConfirmButton.setText(text);
        }
        return this;
    }

    /**
     * A non-empty text also shows the cancel button.
     */
    public SweetAlertDialog setCancelText(String text) {
        mCancelText = text;
        if (!TextUtils.isEmpty(text)) {
            mShowCancel = true;
        }
        if (mCancelButton != null && text != null) {
            mCancelButton.setText(text);
            showCancelButton(mShowCancel);
        }
        return this;
    }

    /**
     * The neutral button shows only once it has a non-empty text.
     */
    public SweetAlertDialog setNeutralText(String text) {
        mNeutralText = text;
        if (mNeutralButton != null) {
            mNeutralButton.setText(text);
            mNeutralButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public SweetAlertDialog showCancelButton(boolean isShow) {
        mShowCancel = isShow;
        if (mCancelButton != null) {
            mCancelButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelClickListener = listener;
        return this;
    }

    public SweetAlertDialog setNeutralClickListener(OnSweetClickListener listener) {
        mNeutralClickListener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every show, not only the first; a dialog closed with animation was left GONE.
        mDialogView.setVisibility(View.VISIBLE);
        mDialogView.startAnimation(mModalInAnim);
        if (mAlertType == ERROR_TYPE) {
            mIconText.startAnimation(mErrorInAnim);
        }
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
        // A dialog that was never shown has no views to animate: it closes at once.
        if (mDialogView == null) {
            if (fromCancel) {
                super.cancel();
            } else {
                super.dismiss();
            }
            return;
        }
        mCloseFromCancel = fromCancel;
        mConfirmButton.startAnimation(mOverlayOutAnim);
        mDialogView.startAnimation(mModalOutAnim);
    }

    @Override
    public void onClick(View v) {
        // A set listener keeps the dialog open and must close it itself. An unset one makes the
        // button just close the dialog without notifying cancel listeners.
        if (v.getId() == R.id.sweet_alert_cancel_button) {
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.sweet_alert_confirm_button) {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        } else if (v.getId() == R.id.sweet_alert_neutral_button) {
            if (mNeutralClickListener != null) {
                mNeutralClickListener.onClick(this);
            } else {
                dismissWithAnimation();
            }
        }
    }

    /**
     * The listener interface for receiving sweetAlert events.
     */
    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }
}
