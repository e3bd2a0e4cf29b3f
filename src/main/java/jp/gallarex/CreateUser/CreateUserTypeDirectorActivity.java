package jp.gallarex.CreateUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.HashMap;

import jp.gallarex.Base.BaseActivity;
import jp.gallarex.R;
import jp.gallarex.utils.GsonUtil;

/**
 * 園長登録の2段階目。作成する園の名前 ("schoolName") と、ClassNameInputDialogFragment で
 * 追加したクラス名（"rooms" に JSON の文字列配列）を map に加え、CreateUserPostActivity で登録する。
 */
public class CreateUserTypeDirectorActivity extends BaseActivity
        implements ClassNameInputDialogFragment.ClassNameInputDialogListener {

    private HashMap<String, String> map;
    private final ArrayList<String> rooms = new ArrayList<>();
    private MaterialEditText schoolName;
    private TextView classNames;

    public static void startActivity(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, CreateUserTypeDirectorActivity.class);
        intent.putExtra(CreateUserPostActivity.POST_MAP, map);
        context.startActivity(intent);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_user_type);
        map = (HashMap<String, String>) getIntent().getSerializableExtra(CreateUserPostActivity.POST_MAP);

        ((TextView) findViewById(R.id.typeTitle)).setText(R.string.director_registration);
        findViewById(R.id.directorFields).setVisibility(View.VISIBLE);
        schoolName = findViewById(R.id.schoolName);
        classNames = findViewById(R.id.classNames);
        findViewById(R.id.addClassBtn).setOnClickListener(v -> ClassNameInputDialogFragment.start(getFragmentManager()));
        findViewById(R.id.btnNext).setOnClickListener(v -> next());
    }

    @Override
    public void DialogClick(String className) {
        if (!className.isEmpty() && !rooms.contains(className)) {
            rooms.add(className);
            classNames.setText(TextUtils.join("\n", rooms));
        }
    }

    private void next() {
        String name = schoolName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.facility_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        map.put("schoolName", name);
        if (!rooms.isEmpty()) {
            map.put("rooms", GsonUtil.toJson(rooms));
        }
        CreateUserPostActivity.startActivity(this, map);
    }

    @Override
    protected boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
