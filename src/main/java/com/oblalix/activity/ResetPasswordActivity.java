/*
 * Final step of a password reset, where the user types and confirms a new password. The mobile
 * number and SMS-code signature arrive as Intent extras and are submitted with it. Both password
 * fields share one callback that restyles the submit button after each edit. resetpwd takes the
 * clicked View, checks the input locally, sends the encrypted password with OPT 122 and scene
 * "forgetPwd", and on success shows a dialog that leads to LoginActivity.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.oblalix.R;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.NoOpTextWatcher;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.crypto.PasswordEncryptor;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.Map;

public class ResetPasswordActivity extends Activity {

    /**
     * resetpwd needs both extras. If either is empty, it sends the user back to
     * ForgetPasswordActivity.
     */
    public static void start( Context context, String mobile, String smsCodeSign ) {
        Intent intent = new Intent( context, ResetPasswordActivity.class );
        intent.putExtra( "mobile", mobile );
        intent.putExtra( "smsCodeSign", smsCodeSign );
        context.startActivity( intent );
    }

    private String mobile;
    /**
     * Lets the dialog's click listener, where this is the listener, start and finish the activity.
     */
    private Activity activity = this;
    private String smsCodeSign;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        // A window feature must be requested before content is set, so this call comes before
        // setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_reset_password );

        Intent intent = getIntent();
        if( intent.hasExtra( "mobile" ) ) {
            mobile = intent.getStringExtra( "mobile" );
        }
        if( intent.hasExtra( "smsCodeSign" ) ) {
            smsCodeSign = intent.getStringExtra( "smsCodeSign" );
        }
        AppUtils.setBottomTab( this, 2 );

        EditText et_password = (EditText) findViewById( R.id.reset_et_password );
        // Each field gets its own NoOpTextWatcher, but both wrap the same callback, so an edit in
        // either field rechecks both.
        TextWatcher noop = new NoOpTextWatcher( textWatcher );
        et_password.addTextChangedListener( noop );

        // The variable is reused for the confirmation field.
        et_password = (EditText) findViewById( R.id.reset_et_vpassword );
        noop = new NoOpTextWatcher( textWatcher );
        et_password.addTextChangedListener( noop );
    }

    /**
     * Calls updateButtonState after an edit of either password field.
     */
    EditableCallback textWatcher = new EditableCallback() {
        @Override
        public void onValidated( Editable text ) {
            // Reads both fields afresh instead of using text, because the edit may have come from
            // either one.
            EditText et_password = (EditText) findViewById( R.id.reset_et_password );
            EditText et_vpassword = (EditText) findViewById( R.id.reset_et_vpassword );

            String password = et_password.getText().toString();
            String vpassword = et_vpassword.getText().toString();

            updateButtonState( password, vpassword );
        }
    };

    /**
     * Only the background changes. The button stays clickable, and the real checks run in
     * resetpwd.
     */
    private void updateButtonState( String password, String confirmPassword ) {
        Button button = (Button) findViewById( R.id.reset_btn );
        if( StringUtils.isNotEmpty( password ) && StringUtils.isNotEmpty( confirmPassword ) ) {
            button.setBackgroundResource( R.drawable.button );
        } else {
            button.setBackgroundResource( R.drawable.button_disabled );
        }
    }

    public void resetpwd( final View v ) {
        // Disabled while the request runs so a second tap cannot resubmit. Every branch below
        // turns it back on.
        v.setEnabled( false );
        EditText et_password = (EditText) findViewById( R.id.reset_et_password );
        EditText et_vpassword = (EditText) findViewById( R.id.reset_et_vpassword );
        String password = et_password.getText().toString();
        String vpassword = et_vpassword.getText().toString();

        if( StringUtils.isEmpty( mobile ) || StringUtils.isEmpty( smsCodeSign ) ) {
            AppUtils.showToast( this, "数据异常请重试" );
            v.setEnabled( true );
            ForgetPasswordActivity.start( this );
            return;
        }

        // Length is checked before equality. For example, a 7-character password is rejected and
        // an 8-character one passes.
        if( password.length() < 8 ) {
            AppUtils.showToast( this, "新密码必8位字符以上" );
            v.setEnabled( true );
            return;
        }

        if( !vpassword.equals( password ) ) {
            AppUtils.showToast( this, "两次密码不一致" );
            v.setEnabled( true );
            return;
        }

        Map<String, Object> params = new HashMap<String, Object>();
        params.put( "OPT", 122 );
        params.put( "mobile", mobile );
        // Only the encrypted form of the new password leaves the device.
        params.put( "newPassword", PasswordEncryptor.encrypt( password ) );
        params.put( "smsCodeSign", smsCodeSign );
        params.put( "scene", "forgetPwd" );

        // A null result is treated as a network failure in the else branch below.
        Map<String, Object> result = JsonUtils.parseResponse( this, ParamEncoder.encode( this, params ) );
        try {
            if( JsonUtils.isSuccess( result ) ) {
                v.setEnabled( true );
                AlertDialog.Builder builder = new AlertDialog.Builder( this );
                builder.setTitle( "重置密码" );
                builder.setMessage( "密码修改成功" );
                builder.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
                    public void onClick( DialogInterface dialog, int which ) {
                        dialog.cancel();
                        // Finishing after starting LoginActivity means the back button does not
                        // return to this form.
                        Intent intent = new Intent( ResetPasswordActivity.this, LoginActivity.class );
                        activity.startActivity( intent );
                        activity.finish();
                    }
                } );
                AlertDialog ad = builder.create();
                ad.show();
            } else {
                v.setEnabled( true );
                if( result != null ) {
                    // Uses the server's msg. If msg is missing, toString throws and the catch
                    // block re-enables the button.
                    AppUtils.showToast( this, result.get( "msg" ).toString() );
                } else {
                    Toast.makeText( this, "网络异常，请稍后重试", Toast.LENGTH_SHORT ).show();
                }
            }
        } catch( Exception e ) {
            e.printStackTrace();
            Log.d( "ResetPasswordActivity", e.getMessage() );
            v.setEnabled( true );
        }
    }
}
