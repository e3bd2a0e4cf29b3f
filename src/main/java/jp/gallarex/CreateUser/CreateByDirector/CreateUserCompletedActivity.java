/*
 * Shows the name, login name and password of an account that was just created, and returns to
 * DirectorActivity once the user confirms. startActivity packs the three values as intent extras,
 * and onCreate reads them back into the two text views. The button, the back key and the toolbar
 * home item all open the same confirmation dialog through buttonOK. Only that dialog's confirm
 * button starts DirectorActivity and finishes this screen.
 */
package jp.gallarex.CreateUser.CreateByDirector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jp.gallarex.Base.BaseAppCompatActivity;
import jp.gallarex.DirectorActivity.DirectorActivity;
import jp.gallarex.R;
import jp.gallarex.SweetAlert.SweetAlertDialog;

public class CreateUserCompletedActivity extends BaseAppCompatActivity {
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewDetail) TextView textViewDetail;
    
    @BindView(R.id.buttonOK) Button buttonOK;
    
    /**
     * The three extra keys must match the ones onCreate reads.
     */
    public static void startActivity(Activity activity, String name, String loginName, String password) {
        Intent intent = new Intent(activity, CreateUserCompletedActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("loginName", loginName);
        intent.putExtra("password", password);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_user_completed);
        ButterKnife.bind(this);
        
        Bundle bundle = getIntent().getExtras();
        // With no extras, the text views keep their layout text, and buttonOK later repeats
        // whatever they hold.
        if (bundle != null) {
            String name = bundle.getString("name");
            String loginName = bundle.getString("loginName");
            String password = bundle.getString("password");
            
            // テキストのセット
            textViewTitle.setText("アカウント情報をメモして、\n「" + name + "」に渡してください");
            textViewDetail.setText("ユーザー名：" + loginName + "\nパスワード：" + password);
            
        }
        
    }
    
    @OnClick(R.id.buttonOK)
    public void buttonOK() {
        // The dialog body is rebuilt from the text views rather than from the extras, so it shows
        // exactly what is on screen: the title, a blank line, then the two-line login detail.
        String errorString = textViewTitle.getText().toString() + "\n\n" + textViewDetail.getText().toString();
        new SweetAlertDialog(this, SweetAlertDialog.NOTICE_TYPE)
            .setTitleText(getString(R.string.confirm))
            .setContentText(errorString)
            .setConfirmText(getString(R.string.ok))
            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
    
                    // Finishing right after starting DirectorActivity keeps this credentials
                    // screen off the back stack.
                    DirectorActivity.startActivity(CreateUserCompletedActivity.this);
                    finish();
                }
            })
            .show();
    }
    
    @Override
    public void onBackPressed() {
        // Back is sent to the same confirmation dialog instead of the default finish, so pressing
        // back does not close the screen directly.
        buttonOK();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow behaves like back, and returning true marks the event as
                // handled.
                buttonOK();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    
}
