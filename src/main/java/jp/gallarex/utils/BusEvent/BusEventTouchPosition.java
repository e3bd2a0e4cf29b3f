/*
 * Carries one MotionEvent reference from the constructor; the getter returns that same event
 * object, not a copy.
 */
package jp.gallarex.utils.BusEvent;

import android.view.MotionEvent;

public class BusEventTouchPosition {
    private MotionEvent event;

    public BusEventTouchPosition(MotionEvent event) {
        this.event = event;
    }

    public MotionEvent getBusEventDiaryDetailsStatus() {
        return event;
    }
}
