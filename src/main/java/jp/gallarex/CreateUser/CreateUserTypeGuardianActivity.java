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

import com.afollestad.materialdialogs.MaterialDialog;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import jp.gallarex.API.Model.SpecificSchoolInfo;
import jp.gallarex.Base.BaseActivity;
import jp.gallarex.R;
import jp.gallarex.SelectSchoolAndRoomActivity;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.SimpleDatePicker;

/**
 * 保護者登録の2段階目。お子さまの名前・ふりがな・生年月日・性別と園・クラスを
 * CreateUserActivity から受け取った map に加え、CreateUserPostActivity で登録する。
 */
public class CreateUserTypeGuardianActivity extends BaseActivity {

    private static final int REQUEST_CODE_SCHOOL = 1;

    private HashMap<String, String> map;
    private SpecificSchoolInfo school;
    private String gender;
    private MaterialEditText childName;
    private MaterialEditText childNameKana;
    private MaterialEditText childBirthDate;
    private MaterialEditText childGender;
    private Button schoolBtn;

    public static void startActivity(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, CreateUserTypeGuardianActivity.class);
        intent.putExtra(CreateUserPostActivity.POST_MAP, map);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_type);
        map = (HashMap<String, String>) getIntent().getSerializableExtra(CreateUserPostActivity.POST_MAP);

        ((TextView) findViewById(R.id.typeTitle)).setText(R.string.guardian_registration);
        findViewById(R.id.guardianFields).setVisibility(View.VISIBLE);
        childName = findViewById(R.id.childName);
        childNameKana = findViewById(R.id.childNameKana);
        childBirthDate = findViewById(R.id.childBirthDate);
        childGender = findViewById(R.id.childGender);
        schoolBtn = findViewById(R.id.schoolBtn);
        schoolBtn.setVisibility(View.VISIBLE);

        childBirthDate.setOnClickListener(v -> new SimpleDatePicker(this, picked ->
                childBirthDate.setText(String.format(Locale.US, "%04d-%02d-%02d", picked.get(Calendar.YEAR),
                        picked.get(Calendar.MONTH) + 1, picked.get(Calendar.DAY_OF_MONTH))),
                Calendar.getInstance(), null, System.currentTimeMillis()).show());
        childGender.setOnClickListener(v -> new MaterialDialog.Builder(this)
                .title(R.string.child_gender)
                .items(R.array.sex)
                .itemsCallback((dialog, itemView, position, text) -> {
                    gender = position == 0 ? "male" : "female";
                    childGender.setText(text);
                })
                .show());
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
        String name = childName.getText().toString().trim();
        String kana = childNameKana.getText().toString().trim();
        String birthDate = childBirthDate.getText().toString();
        if (name.isEmpty() || birthDate.isEmpty() || gender == null || school == null) {
            Toast.makeText(this, R.string.create_user_required, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!CheckStringUtils.isValidOnlyHiraOrKata(kana)) {
            childNameKana.validate("\\d+", getString(R.string.validate_hiragana));
            return;
        }
        map.put("childName", name);
        map.put("childNameKana", kana);
        map.put("childBirthDate", birthDate);
        map.put("childGender", gender);
        map.put("roomId", "" + school.roomId);
        map.put("schoolId", "" + school.schoolId);
        CreateUserPostActivity.startActivity(this, map);
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
