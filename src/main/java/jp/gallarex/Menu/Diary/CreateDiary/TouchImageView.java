/*
 * An image view that takes exactly the size its parent offers and reports touch-down positions to
 * EventBus subscribers of BusEventTouchPosition. It consumes every touch event but posts only for
 * ACTION_DOWN.
 */
package jp.gallarex.Menu.Diary.CreateDiary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import jp.gallarex.utils.BusEvent.BusEventTouchPosition;

import org.greenrobot.eventbus.EventBus;

public class TouchImageView extends ImageView {
    Context ctx;//コンテクスト

    public TouchImageView(Context context) {
        super(context);
        ctx = context;
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ctx = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec mode and the drawable's size are ignored, so under wrap_content the view still
        // takes whatever size the spec carries.
        int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measureHeight = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(measureWidth, measureHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float motionX = event.getX();//タッチX座標取得
        float motionY = event.getY();//タッチY座標取得

        int action = event.getAction();//イベント取得
        // Only the press is posted; returning true below still claims the rest of the gesture, so
        // views underneath receive none of it.
        if (action == MotionEvent.ACTION_DOWN) {
            EventBus.getDefault().post(new BusEventTouchPosition(event));
        }
        return true;
    }
}
