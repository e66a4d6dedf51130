/*
 * A screen that edits one delivery address made of receiver, phone, province-city area and street
 * address. onCreate posts a delayed fetch that fills the fields from the first stored address.
 * selectArea shows a province dialog; a choice there fetches that province's cities into a second
 * dialog, and a city choice writes "province-city" into the area field and keeps both ids in
 * fields. setAddress sends every value and closes the screen on success. A shared watcher enables
 * the save button only while all four fields are valid.
 */
package com.oblalix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.NoOpTextWatcher;
import com.oblalix.frame.text.PhoneNumberWatcher;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.AppUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends Activity {

    /**
     * Set only by the dialog choices; setAddress sends provinceId and cityId, which are still null
     * if no city has been picked since the screen opened.
     */
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;

    /**
     * Delay in milliseconds before the first address fetch.
     */
    private long delayMillis=500;
    Handler handler = new Handler();
    Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            loadAddress();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // The handler is created on the main thread, so loadRunnable, and with it the fetch, runs
        // there 500 ms after onCreate.
        handler.postDelayed(loadRunnable, delayMillis);

        //禁止输入修改地址区划
        ((TextView)findViewById(R.id.address_area)).setKeyListener(null);

        ((EditText)findViewById(R.id.address_realname)).addTextChangedListener(new NoOpTextWatcher(textWatcher));
        ((EditText)findViewById(R.id.address_mobile)).addTextChangedListener(new PhoneNumberWatcher(textWatcher));
        ((EditText)findViewById(R.id.address_area)).addTextChangedListener(new NoOpTextWatcher(textWatcher));
        ((EditText)findViewById(R.id.address_address)).addTextChangedListener(new NoOpTextWatcher(textWatcher));
    }

    private void loadAddress(){
        fillAddress();
    }

    /**
     * Only the first address in the list is used, and an empty list leaves the fields untouched;
     * the area field and the province and city ids are not filled from it.
     */
    private void fillAddress(){
        Map params = new HashMap();
        params.put("OPT","621");

        List result = JsonUtils.parseListField(this,"addressList",ParamEncoder.encode(this,params));
        if(!result.isEmpty()){
            Map v = (Map)result.get(0);
            ((TextView)findViewById(R.id.address_realname)).setText(StringUtils.toStr(v.get("receiver")));
            ((TextView)findViewById(R.id.address_mobile)).setText(StringUtils.toStr(v.get("tel")));
            ((TextView)findViewById(R.id.address_address)).setText(StringUtils.toStr(v.get("address")));
        }


    }

    /**
     * View click handler. Each province entry is a list with the id at index 0 and the display
     * name at index 1; a null list shows no dialog.
     */
    public void selectArea(View view){
        Map params = new HashMap();
        params.put("OPT","129");

        Log.d("AddressActivity","省>>map:"+(new Gson().toJson(params)));

        List provinces = JsonUtils.parseListField(this,"provinceList", ParamEncoder.encode(this,params));
        Log.d("AddressActivity","省>>:"+(new Gson().toJson(provinces)));

        if(provinces!=null){
            String[] names = new String[provinces.size()];
            for(int i=0;i<provinces.size();i++){
                names[i] = StringUtils.toStr(((List)provinces.get(i)).get(1));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择省份");
            builder.setIcon(R.mipmap.icon);

            // The names array is built in the same order as provinces, so the clicked position
            // indexes the matching entry.
            builder.setItems(names,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    List v = (List)provinces.get(which);
                    provinceId = v.get(0).toString();
                    provinceName = v.get(1).toString();
                    loadCities(provinceId,provinceName);
                }
            });
            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * Uses the same request code as the province list, but adds provinceId and reads the cityList
     * key.
     */
    private void loadCities(String provinceId,String provinceName){
        Map params = new HashMap();
        params.put("OPT","129");
        params.put("provinceId",provinceId);

        Log.d("AddressActivity","市>>map:"+(new Gson().toJson(params)));

        List cities = JsonUtils.parseListField(this,"cityList", ParamEncoder.encode(this,params));
        Log.d("AddressActivity","市>>:"+(new Gson().toJson(cities)));

        if(cities!=null){
            String[] names = new String[cities.size()];
            for(int i=0;i<cities.size();i++){
                names[i] = StringUtils.toStr(((List)cities.get(i)).get(1));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(provinceName);
            builder.setIcon(R.mipmap.icon);
            builder.setItems(names,new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    List v = (List)cities.get(which);
                    cityId = v.get(0).toString();
                    cityName = v.get(1).toString();

                    TextView textView = (TextView)findViewById(R.id.address_area);

                    // Reads the provinceName field rather than the parameter; both hold the same
                    // value because the province click sets the fields just before calling
                    // loadCities. For example, province "A" and city "B" give "A-B".
                    textView.setText(StringUtils.toStr(AddressActivity.this.provinceName+"-"+cityName));
                    // The tag keeps the ids as a {provinceId, cityId} pair beside the displayed
                    // names.
                    textView.setTag(new String[]{AddressActivity.this.provinceId,cityId});
                }
            });
            builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * The button is disabled while the blocking request runs, and it is enabled again on every
     * path, including after finish().
     */
    public void setAddress(View view){
        Button btn = (Button)view;
        btn.setEnabled(false);
        EditText realname = (EditText)findViewById(R.id.address_realname);
        EditText mobile = (EditText)findViewById(R.id.address_mobile);
        EditText address = (EditText)findViewById(R.id.address_address);

        Map params = new HashMap();
        params.put("OPT","622");
        params.put("receiver",realname.getText().toString());
        params.put("tel",mobile.getText().toString());
        params.put("province",provinceId);
        params.put("city",cityId);
        params.put("address",address.getText().toString());
        params.put("status",StringUtils.toStr(1));

        Log.d("AddressActivity","aa>>params:"+(new Gson().toJson(params)));

        Map result = JsonUtils.handleResponse(this, ParamEncoder.encode(this,params));
        Log.d("AddressActivity","aa>>map:"+(new Gson().toJson(result)));

        // Only a successful result shows the toast and closes the screen; on failure the user
        // stays and can retry.
        if(JsonUtils.isSuccess(result)){
            AppUtils.showToast(this,"修改成功");
            finish();
        }

        btn.setEnabled(true);
    }

    /**
     * Each check first resets the button to disabled, then returns at the first failing field, so
     * the button is enabled only when all four checks pass. The phone text must be exactly 11
     * characters: an 11-digit number passes and a 10-digit one fails.
     */
    EditableCallback textWatcher = new EditableCallback(){
        @Override
        public void onValidated(Editable s) {
            Button btn = (Button)findViewById(R.id.address_btn);
            btn.setBackgroundResource(R.drawable.button_disabled);
            btn.setEnabled(false);

            if(StringUtils.isEmpty(((EditText)findViewById(R.id.address_realname)).getText().toString())){ return; }
            if(((EditText)findViewById(R.id.address_mobile)).getText().toString().length()!=11){ return; }
            if(StringUtils.isEmpty(((EditText)findViewById(R.id.address_area)).getText().toString())){ return; }
            if(StringUtils.isEmpty(((EditText)findViewById(R.id.address_address)).getText().toString())){ return; }

            btn.setBackgroundResource(R.drawable.button);
            btn.setEnabled(true);
        }
    };
}
