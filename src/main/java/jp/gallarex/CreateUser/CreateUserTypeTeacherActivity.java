package jp.gallarex.CreateUser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.R;
import jp.gallarex.SelectSchoolAndRoomActivity;
import jp.gallarex.utils.GsonUtil;

/**
 * 先生登録の2段階目。勤める園・クラスを CreateUserActivity から受け取った map に加え、
 * CreateUserPostActivity で登録する。
 */
public class CreateUserTypeTeacherActivity extends BaseActivity {

    private static final int REQUEST_CODE_SCHOOL = 1;

    private HashMap<String, String> map;
    private SpecificSchoolInfo school;
    private Button schoolBtn;

    public static void startActivity(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, CreateUserTypeTeacherActivity.class);
        intent.putExtra(CreateUserPostActivity.POST_MAP, map);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_type);
        map = (HashMap<String, String>) getIntent().getSerializableExtra(CreateUserPostActivity.POST_MAP);

        ((TextView) findViewById(R.id.typeTitle)).setText(R.string.teacher_registration);
        schoolBtn = findViewById(R.id.schoolBtn);
        schoolBtn.setVisibility(View.VISIBLE);
        schoolBtn.setOnClickListener(v -> SelectSchoolAndRoomActivity.startActivity(this, REQUEST_CODE_SCHOOL));
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCHOOL && resultCode == Activity.RESULT_OK) {
            school = GsonUtil.fromJsonIntent(data, SelectSchoolAndRoomActivity.SPECIFIC_SCHOOL_INFORMATION, SpecificSchoolInfo.class);
            if (school != null) {
                schoolBtn.setText(school.schoolName + " / " + school.roomName);
            }
        }
    }

    private void next() {
        if (school == null) {
            Toast.makeText(this, R.string.create_user_required, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("roomId", "" + school.roomId);
        map.put("schoolId", "" + school.schoolId);
        CreateUserPostActivity.startActivity(this, map);
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
