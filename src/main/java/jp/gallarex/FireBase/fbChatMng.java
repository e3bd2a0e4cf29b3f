/*
 * Attaches a value listener to the root of a Firebase Realtime Database and logs every chat
 * message under "message_list". The data is read two levels deep: each child of message_list holds
 * children that are mapped to UserDetailModel.
 */
package jp.gallarex.FireBase;

import android.util.Log;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import jp.gallarex.Base.ApplicationBaseContext;
import jp.gallarex.FireBaseAPI.UserDetailModel;

public class fbChatMng {

    // URL for the Firebase app where we want to save and retrieve data.
    private static final String FIREBASE_URL = "https://example-project.firebaseio.example";
    private static final String FB_MESSAGE_LIST_URL = "https://example-project.firebaseio.example/message_chat_list/";

    /**
     * Resolved once when the class is loaded, so the application context must already exist the
     * first time fbChatMng is used.
     */
    private static final ApplicationBaseContext context = (ApplicationBaseContext)ApplicationBaseContext.getAppContext();

    public static void initFireBase(){
        Firebase.setAndroidContext(context);
        final Firebase ref = new Firebase(FIREBASE_URL);

        // Logs every message under "message_list" whenever the data changes
        ref.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                final DataSnapshot msgSnapshot = snapshot.child("message_list");
                Log.d("LOG", "msgSnapshot.getValue() " + msgSnapshot.getChildren());

                // An absent or empty message_list ends the callback without logging any message.
                if(msgSnapshot.getChildrenCount() == 0 ){
                    return;
                }
                for(final DataSnapshot msgSnapshotIn : msgSnapshot.getChildren()){
                    for(final DataSnapshot msgIdSnapShot : msgSnapshotIn.getChildren()){
                        UserDetailModel user = msgIdSnapShot.getValue(UserDetailModel.class);
                        Log.d("LOG", "message id " + user.getMessage());
                    }
                }
            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {
                Log.d("LOG", "snapshot.getValue() " + firebaseError.getMessage());
            }
        });
    }
}
