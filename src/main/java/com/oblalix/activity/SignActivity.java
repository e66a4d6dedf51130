/*
 * Points screen. It shows the user's point balances, offers a daily sign-in and lists products to
 * exchange points for. Every request goes through ParamEncoder.enqueue with a body callback, and
 * each handler counts a reply as success only when it parses to a map whose "Code" is 200.
 * onCreate posts loadIntegral 500 ms later, and a successful sign or exchange calls loadIntegral
 * again to redraw balances and product rows. exchange saves the tapped product id in
 * selectedProductId, and the confirm button of its dialog sends that id.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblalix.R;
import com.oblalix.config.UrlBuilder;
import com.oblalix.util.AppUtils;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class SignActivity extends Activity {

    /**
     * Used inside nested listeners, where this means the listener and not the activity.
     */
    private Activity activity = this;

    public static void start( Context context ) {
        Intent intent = new Intent( context, SignActivity.class );
        context.startActivity( intent );
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_sign );
        // The first balance load is delayed rather than run inline.
        handler.postDelayed( refreshRunnable, refreshDelay );
    }

    Handler handler = new Handler();
    private long refreshDelay = 500;
    Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadIntegral();
        }
    };

    /**
     * Network call off the main thread; a response without Code 200, or none, leaves the screen as
     * it is, with no message.
     */
    private void loadIntegral() {
        String url = UrlBuilder.build( "integral/myintegral" );
        ParamEncoder.enqueue( this, url, null, new ParamEncoder.Callback() {
            @Override
            public void onBody( String body ) {
                Map<String, Object> json = JsonUtils.parseJson( body, Map.class );
                // The cast needs an Integer. For example, Code 200 redraws the screen, while 500
                // or a missing Code leaves it as it was.
                if( json != null && json.containsKey( "Code" ) && (Integer) json.get( "Code" ) == 200 ) {
                    // Data is assumed present whenever Code is 200.
                    Map<String, Object> data = (Map<String, Object>) json.get( "Data" );
                    ( (TextView) findViewById( R.id.sign_integra ) ).setText( StringUtils.toStr( data.get( "Integral" ) ) );
                    ( (TextView) findViewById( R.id.sign_monthIntegral ) ).setText( StringUtils.toStr( data.get( "MonthIntegral" ) ) );
                    ( (TextView) findViewById( R.id.sign_totalIntegral ) ).setText( StringUtils.toStr( data.get( "TotalIntegral" ) ) );
                    // Only the background changes when signing is not allowed. A tap still calls
                    // sign, and the server's reply decides the outcome.
                    if( (Integer) data.get( "IsCansign" ) == 0 ) {
                        ( (TextView) findViewById( R.id.sign_btn ) ).setBackgroundResource( R.drawable.sign_point_disabled );
                    }
                    List<Map<String, Object>> products = (List<Map<String, Object>>) data.get( "IntegralProducts" );
                    LinearLayout productsLayout = (LinearLayout) findViewById( R.id.sign_record );
                    // Clears the old rows so that a reload after a sign or exchange does not show
                    // products twice.
                    productsLayout.removeAllViews();
                    LayoutInflater inflater = getLayoutInflater();
                    if( products != null && !products.isEmpty() ) {
                        for( Map<String, Object> product : products ) {

                            LinearLayout view = (LinearLayout) inflater.inflate( R.layout.activity_sign_record, null );
                            // The product id stored on the button is what exchange reads back.
                            view.findViewById( R.id.sign_record_exchange_btn ).setTag( StringUtils.toStr( product.get( "ProductId" ) ) );

                            ( (TextView) view.findViewById( R.id.sign_record_value ) ).setText( StringUtils.toStr( product.get( "BounsValue" ) ) + "元" );
                            ( (TextView) view.findViewById( R.id.sign_record_integral ) )
                                    .setText( "现金红包\n" + StringUtils.toStr( product.get( "Integral" ) ) + "积分兑换\n用于星禾平台散标投资" );
                            productsLayout.addView( view );
                        }
                    }
                }
            }
        } );
    }

    // 视图的 tag 保存要启动的 Activity 类名（相对于包名）
    public void location( View view ) {
        Intent intent = new Intent();
        intent.setClassName( getApplicationContext(), getPackageName() + view.getTag().toString() );
        startActivity( intent );
    }

    /**
     * Click handler for the sign button. It sends no parameters, and the reply is handled the same
     * way as in loadIntegral.
     */
    public void sign( View view ) {
        String url = UrlBuilder.build( "integral/todaysign" );
        ParamEncoder.enqueue( this, url, null, new ParamEncoder.Callback() {
            @Override
            public void onBody( String body ) {
                Map<String, Object> json = JsonUtils.parseJson( body, Map.class );
                if( json != null && json.containsKey( "Code" ) && (Integer) json.get( "Code" ) == 200 ) {
                    AppUtils.showToast( getApplicationContext(), "签到成功" );
                    // Reloads so the new balances show.
                    loadIntegral();
                } else {
                    // A reply that does not parse gives the generic network message. Otherwise the
                    // server's Message is shown.
                    AppUtils.showToast( getApplicationContext(), json == null ? "网络异常，请稍后重试" : StringUtils.toStr( json.get( "Message" ) ) );
                }
            }
        } );
    }

    /**
     * Holds the product id between the tap and the dialog's confirm button.
     */
    private String selectedProductId = "";

    public void exchange( View view ) {
        selectedProductId = StringUtils.toStr( view.getTag() );
        AlertDialog.Builder builder = new AlertDialog.Builder( this );
        builder.setTitle( "提示" );
        builder.setMessage( "是否确认兑换积分?" );
        builder.setIcon( R.drawable.logo );
        builder.setPositiveButton( "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                dialog.dismiss();

                // The body carries only ProductId. Hashtable rejects null keys and values.
                Map<String, Object> params = new Hashtable<String, Object>();
                params.put( "ProductId", selectedProductId );
                String url = UrlBuilder.build( "integral/integralbuy" );
                ParamEncoder.enqueue( activity, url, params, new ParamEncoder.Callback() {
                    @Override
                    public void onBody( String body ) {
                        Map<String, Object> json = JsonUtils.parseJson( body, Map.class );
                        if( json != null && json.containsKey( "Code" ) && (Integer) json.get( "Code" ) == 200 ) {
                            AppUtils.showToast( activity.getApplicationContext(), "兑换成功" );
                            // Reloads balances and products after a successful exchange.
                            loadIntegral();
                        } else {
                            AppUtils.showToast( activity.getApplicationContext(), json == null ? "网络异常，请稍后重试" : StringUtils.toStr( json.get( "Message" ) ) );
                        }
                    }
                } );
            }
        } );

        // Cancel only closes the dialog. selectedProductId keeps its value until the next exchange
        // tap.
        builder.setNegativeButton( "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick( DialogInterface dialog, int which ) {
                dialog.dismiss();
            }
        } );
        AlertDialog ad = builder.create();
        ad.show();
    }
}
