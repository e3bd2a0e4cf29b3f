/*
 * Lists the rooms of one school and returns the chosen room to the caller. getIntent puts the
 * school's id and name into extras. onCreate reads them back and requests the room list for that
 * id. On any response it hides the loading view, and if the response succeeded it attaches an
 * adapter over the returned rooms. Tapping a row opens a confirmation dialog. Confirming turns the
 * school and room into JSON with GsonUtil and finishes with that string under RESULT.
 */
package jp.gallarex.Chat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import jp.gallarex.API.Client;
import jp.gallarex.API.CustomCallback;
import jp.gallarex.API.Model.Room;
import jp.gallarex.API.Model.Rooms;
import jp.gallarex.API.Model.School;
import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.R;
import jp.gallarex.utils.GsonUtil;

import retrofit2.Call;
import retrofit2.Response;

public class SelectRoomActivity extends BaseAppCompatActivity {

    /**
     * Intent extra keys. SCHOOL_ID and SCHOOL_NAME carry the school into this screen, and RESULT
     * carries the JSON result back.
     */
    public static final String SCHOOL_ID = "SCHOOL_ID";
    public static final String SCHOOL_NAME = "SCHOOL_NAME";
    public static final String ROOM_ID = "ROOM_ID";
    public static final String ROOM_NAME = "ROOM_NAME";
    public static final String RESULT = "RESULT";

    @BindView(R.id.rlLoading)
    View loading;
    @BindView(R.id.list)
    RecyclerView list;
    private String schoolId;
    private String schoolName;
    /**
     * Assigned only from a successful response. The adapter reads it directly, so it must be set
     * before the adapter is attached.
     */
    private ArrayList<Room> rooms;

    /**
     * Overloads Activity.getIntent, so the call without arguments in onCreate still returns the
     * intent that launched this screen.
     */
    public static Intent getIntent(final Activity activity, final School school) {
        final Intent intent = new Intent(activity, SelectRoomActivity.class);
        intent.putExtra(SCHOOL_ID, school.id);
        intent.putExtra(SCHOOL_NAME, school.name);
        return intent;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_room);
        ButterKnife.bind(this);
        final Intent intent = getIntent();
        schoolId = intent.getStringExtra(SCHOOL_ID);
        schoolName = intent.getStringExtra(SCHOOL_NAME);

        list.setLayoutManager(new LinearLayoutManager(this));

        Call<Rooms> c = Client.API.roomSearch(schoolId);
        c.enqueue(new CustomCallback<Rooms>() {
            @Override
            public void onResponse(final Call<Rooms> call, final Response<Rooms> response) {
                // Hidden on every response, successful or not, before the body is used.
                loading.setVisibility(View.GONE);
                if (response.isSuccessful()) {
                    try {
                        // A null body throws here, and the catch swallows it, so the list is left
                        // with no adapter.
                        rooms = response.body().list;
                        list.setAdapter(new MyAdapter());
                    } catch (Exception e) {
                        // 全てのエラーを無視。
                    }
                }
            }
        });
    }

    /**
     * Rebuilds a School from the id and name kept since onCreate, so the result pairs the room
     * with the school this screen was opened for.
     */
    private void finishWithResult(final Room room) {
        final Intent intent = new Intent();
        final School school = new School();
        school.id = schoolId;
        school.name = schoolName;
        final String intentText = GsonUtil.toJson(new SpecificSchoolInfo(school, room));
        intent.putExtra(RESULT, intentText);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class MyAdapter extends RecyclerView.Adapter<MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = getLayoutInflater().inflate(R.layout.school_name, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            final Room room = rooms.get(position);
            holder.name.setText(room.name);
            // The icon shows the first character of the room name; an empty name makes substring
            // throw StringIndexOutOfBoundsException.
            holder.icon.setText(room.name.substring(0, 1));
            holder.icon.setBackgroundResource(Colors.getRandomColorResourceId());
            // Stores the room now shown in this row, so the click handler confirms that room and
            // not one bound earlier.
            holder.room = room;
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    }

    private class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView name;
        private final TextView icon;
        public Room room;

        public MyViewHolder(final View view) {
            super(view);
            icon = (TextView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            // The dialog shows the school and room names. The positive button returns the room;
            // the negative button only closes the dialog, so another row can be picked.
            new AlertDialog.Builder(SelectRoomActivity.this)
                    .setTitle(R.string.confirm)
                    .setMessage(schoolName + "\n" + room.name)
                    .setPositiveButton(R.string.send_form, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                            finishWithResult(room);
                        }
                    })
                    .setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }
}
