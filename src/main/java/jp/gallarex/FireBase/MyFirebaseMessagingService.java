/*
 * Receives Firebase Cloud Messaging pushes and shows each one as an in-app dialog through
 * DialogActivity. The title and text depend on the payload's "action" entry and on whether
 * DeviceInfo reports a teacher or a guardian device. Teacher devices are checked first and return
 * after their switch, so the guardian branch runs only when isTeacher() is false. On teacher
 * devices, attendance pushes also post a bus event to subscribers. Each new registration token is
 * passed to DeviceTokenUtil.
 */
package jp.gallarex.FireBase;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import jp.gallarex.DialogActivity;
import jp.gallarex.R;
import jp.gallarex.utils.BusEvent.BusEventTeacherPushReceiveNotification;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.DeviceInfo;
import jp.gallarex.utils.DeviceTokenUtil;

import org.greenrobot.eventbus.EventBus;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private int errorPostCount = 0;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }
        // The data map is read even when the size check above found it empty. A missing "action"
        // entry then yields a value that the next check rejects, and the message is dropped before
        // either switch.
        Map<String, String> dataPlayLoadMap = remoteMessage.getData();
        String action = dataPlayLoadMap.get(KEY_ACTION);
        if(CheckStringUtils.isEmpty(action)){
            return;
        }

        if(DeviceInfo.isTeacher()){
            switch (action) {
                //お便り通知
                case ALERT_VIEW:
                    // getNotification() is null for data-only messages, so reading the title and
                    // body throws here. The catch skips the dialog and control reaches the break.
                    try {
                        DialogActivity.startActivity(getBaseContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                    } catch (Exception e) {
                    }
                    break;
                //ほごしゃからの　早退、遅刻、欠席
                case ATTENDANCE_UPDATE:
                // ATTENDANCE_UPDATE and ATTENDANCE_MESSAGE share this case. The bus event posted
                // after the try is sent with true even when the dialog could not be shown, for
                // example when "message" is absent and toString() throws.
                case ATTENDANCE_MESSAGE:
                    try {
                        DialogActivity.startActivity(getBaseContext(), getString(R.string.notification_from_gurdian), dataPlayLoadMap.get("message").toString());
                    } catch (Exception e) {
                    }
                    //send bus event
                    EventBus.getDefault().post(new BusEventTeacherPushReceiveNotification(true));
                    break;
                case DIARY_UPDATE:
                    try {
                        // The "userName" data entry is inserted into the notification_from_name
                        // format string to form the dialog text.
                        DialogActivity.startActivity(getBaseContext(), getString(R.string.new_contact_book), getString(R.string.notification_from_name, dataPlayLoadMap.get("userName").toString()));
                    } catch (Exception e) {
                    }
                    break;
                default:
                    ;
            }
            return;
        }

        // Guardians have no ATTENDANCE_MESSAGE case, so that action falls to default and shows
        // nothing, as does any unknown action.
        if(DeviceInfo.isGuardian()){
            switch (action) {
                //先生からのおたより通知
                case ALERT_VIEW:
                    try {
                        DialogActivity.startActivity(getBaseContext(),remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
                    } catch (Exception e) {
                    }
                    break;
                case ATTENDANCE_UPDATE:
                    try {
                        // The title is a fixed string resource and the body comes from the
                        // notification payload, so a data-only ATTENDANCE_UPDATE throws inside the
                        // try and shows no dialog.
                        DialogActivity.startActivity(getBaseContext(), getString(R.string.new_notification), remoteMessage.getNotification().getBody());
                    } catch (Exception e) {
                    }
                    break;
                //先生からの日記通知
                case DIARY_UPDATE:
                    try {
                        DialogActivity.startActivity(getBaseContext(), getString(R.string.new_contact_book), getString(R.string.notification_from_teacher));
                    } catch (Exception e) {
                    }
                    break;
                default:
                    ;
            }
        }
    }

    /**
     * Action values are matched by a switch on String, which uses equals(). Payload values must
     * therefore match these constants exactly, including case.
     */
    public static final String KEY_ACTION = "action";
    public static final String ALERT_VIEW = "ALERT_VIEW";
    public static final String ATTENDANCE_UPDATE = "ATTENDANCE_UPDATE";
    public static final String ATTENDANCE_MESSAGE = "ATTENDANCE_MESSAGE";
    public static final String DIARY_UPDATE = "DIARY_UPDATE";

    /**
     * Sends the new FCM registration token to the server.
     */
    @Override
    public void onNewToken(String mToken) {
        super.onNewToken(mToken);
        // Runs when FCM issues a new token, and hands that token to DeviceTokenUtil for sending to
        // the server.
        DeviceTokenUtil.sendRegistrationToServer(mToken);
    }
}
