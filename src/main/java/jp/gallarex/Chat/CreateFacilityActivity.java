/*
 * Gathers a facility name and class names and returns them as the activity result. Class names
 * arrive one by one through DialogClick and are shown as lines of one text view.
 */
package jp.gallarex.Chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.CreateUser.ClassNameInputDialogFragment;
import jp.gallarex.R;

/**
 * 園長の新規登録で、作成する園の名前とクラス名を入力する画面。
 * クラス名は ClassNameInputDialogFragment で1つずつ追加する。
 * 完了で RESULT_OK と "FACILITY_NAME"、"ROOM_NAMES_ARRAY" を返す。
 */
public class CreateFacilityActivity extends BaseAppCompatActivity
        implements ClassNameInputDialogFragment.ClassNameInputDialogListener {

    public static final String FACILITY_NAME = "FACILITY_NAME";
    public static final String ROOM_NAMES_ARRAY = "ROOM_NAMES_ARRAY";

    private MaterialEditText facilityName;
    private TextView classNames;
    /**
     * Keeps insertion order, and this same list is what onDoneClicked puts into the result Intent.
     */
    private final ArrayList<String> roomNames = new ArrayList<>();

    public static Intent getIntent(Context context) {
        return new Intent(context, CreateFacilityActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_facility);
        setTitle(R.string.facility_title);
        facilityName = findViewById(R.id.facilityName);
        classNames = findViewById(R.id.classNames);
    }

    /**
     * Only opens the dialog; the name comes back later through DialogClick.
     */
    public void onAddClassClicked(View view) {
        ClassNameInputDialogFragment.start(getFragmentManager());
    }

    /**
     * A class name from the dialog; the same name is kept once.
     */
    @Override
    public void DialogClick(String className) {
        // contains() compares exactly, so "Rose" and "rose" are both added, while an empty name is
        // ignored.
        if (!className.isEmpty() && !roomNames.contains(className)) {
            roomNames.add(className);
            // Rebuilds the whole text from the list, e.g. ["A","B"] shows as the two lines "A" and
            // "B".
            classNames.setText(TextUtils.join("\n", roomNames));
        }
    }

    public void onDoneClicked(View view) {
        // Trimmed so that a name of only spaces counts as empty and is rejected.
        String name = facilityName.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(this, R.string.facility_name_required, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(FACILITY_NAME, name);
        // May be an empty list when no class was added; the result is still returned.
        intent.putStringArrayListExtra(ROOM_NAMES_ARRAY, roomNames);
        setResult(RESULT_OK, intent);
        finish();
    }
}
