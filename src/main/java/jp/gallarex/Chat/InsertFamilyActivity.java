package jp.gallarex.Chat;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.reflect.TypeToken;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.Chat.model.FamilyMember;
import jp.gallarex.R;
import jp.gallarex.utils.Check.CheckStringUtils;
import jp.gallarex.utils.GsonUtil;
import jp.gallarex.utils.SimpleDatePicker;

/**
 * 園児生活調査の家族構成画面。名前・続柄・生年月日を入れて nameBtn で1人ずつ追加し、
 * doneBtn で家族の一覧を "MEMBERS"（FamilyMember の JSON 配列）として返す。
 * 呼び出し元が "MEMBERS" を渡したときは、その一覧に追加していく。
 */
public class InsertFamilyActivity extends BaseAppCompatActivity {
    public static final String MEMBERS = "MEMBERS";

    @BindView(R.id.nameBtn)
    Button nameBtn;
    @BindView(R.id.name)
    MaterialEditText name;
    @BindView(R.id.relation)
    MaterialEditText relation;
    @BindView(R.id.birth)
    MaterialEditText birth;

    private List<FamilyMember> members = new ArrayList<>();
    private Calendar birthDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insert_family);
        ButterKnife.bind(this);
        setTitle(R.string.family_relationship);

        String membersJson = getIntent().getStringExtra(MEMBERS);
        if (CheckStringUtils.isNotEmpty(membersJson)) {
            members = GsonUtil.fromJson(membersJson, new TypeToken<ArrayList<FamilyMember>>() {
            }.getType());
        }
    }

    /**
     * Adds the member typed in the three fields and clears them for the next one.
     */
    @OnClick(R.id.nameBtn)
    public void nameBtn() {
        String memberName = name.getText().toString().trim();
        String memberRelation = relation.getText().toString().trim();
        if (memberName.isEmpty() || memberRelation.isEmpty() || birthDate == null) {
            Toast.makeText(this, R.string.family_input_required, Toast.LENGTH_SHORT).show();
            return;
        }
        members.add(new FamilyMember(memberName, memberRelation, birthDate.get(Calendar.YEAR),
                birthDate.get(Calendar.MONTH) + 1, birthDate.get(Calendar.DAY_OF_MONTH)));
        Toast.makeText(this, getString(R.string.family_added, memberName), Toast.LENGTH_SHORT).show();
        name.setText("");
        relation.setText("");
        birth.setText("");
        birthDate = null;
    }

    @OnClick(R.id.relation)
    public void relation() {
        new MaterialDialog.Builder(this)
                .title(R.string.family_relationship)
                .items(R.array.family_relation)
                .itemsCallback((dialog, itemView, position, text) -> relation.setText(text))
                .show();
    }

    @OnClick(R.id.birth)
    public void birth() {
        new SimpleDatePicker(this, pickedDate -> {
            birthDate = pickedDate;
            birth.setText(String.format(Locale.US, "%04d-%02d-%02d", pickedDate.get(Calendar.YEAR),
                    pickedDate.get(Calendar.MONTH) + 1, pickedDate.get(Calendar.DAY_OF_MONTH)));
        }, Calendar.getInstance(), null, System.currentTimeMillis()).show();
    }

    /**
     * Returns the members added so far with RESULT_OK; at least one is needed.
     */
    @OnClick(R.id.doneBtn)
    public void doneBtn() {
        if (members.isEmpty()) {
            Toast.makeText(this, R.string.family_none, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(MEMBERS, GsonUtil.toJson(members));
        setResult(RESULT_OK, intent);
        finish();
    }
}
