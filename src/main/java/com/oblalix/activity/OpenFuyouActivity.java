/*
 * Collects a real name, ID card number, province, city, bank type and bank card number, then sends
 * them as an OPT 114 request. The text fields report edits through watcher, while the province,
 * city and bank views open pick-list dialogs that store the chosen code and name in fields.
 * updateSubmitState recomputes whether the submit button is enabled after each change, and submit
 * repeats the same checks with a toast for each before sending. A province must be chosen before a
 * city, since the city list is keyed by provinceCode, and picking a new province clears the city.
 * On a successful response the server's msg is shown and the activity closes.
 */
package com.oblalix.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.oblalix.R;
import com.oblalix.frame.text.EditableCallback;
import com.oblalix.frame.text.NoOpTextWatcher;
import com.oblalix.util.JsonUtils;
import com.oblalix.util.StringUtils;
import com.oblalix.util.common.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpenFuyouActivity extends BaseActivity implements View.OnClickListener {

    /** 已输入的真实姓名 */
    private EditText nameEdit;
    private EditText cardIdEdit;
    private TextView provinceView;
    private TextView cityView;
    private TextView bankView;
    private EditText bankNumEdit;

    /**
     * The code fields are what submit sends and updateSubmitState checks; a null or empty code
     * counts as not chosen. The name fields are set alongside them for display.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String bankCode;
    private String bankName;
    /** 提交按钮 */
    private Button submitButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, OpenFuyouActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_fuyou);

        initViews();
    }

    @Override
    public void setupPages() {

    }

    @Override
    public void initViews() {

        nameEdit = (EditText) findViewById(R.id.openfy_name);
        // The shared watcher's onValidated re-runs updateSubmitState; all three text fields
        // register it through NoOpTextWatcher.
        nameEdit.addTextChangedListener(new NoOpTextWatcher(watcher));
        cardIdEdit = (EditText) findViewById(R.id.openfy_cardid);
        cardIdEdit.addTextChangedListener(new NoOpTextWatcher(watcher));
        provinceView = (TextView) findViewById(R.id.openfy_prov);
        provinceView.setOnClickListener(this);
        cityView = (TextView) findViewById(R.id.openfy_city);
        cityView.setOnClickListener(this);
        bankView = (TextView) findViewById(R.id.openfy_banktype);

        bankView.setOnClickListener(this);
        bankNumEdit = (EditText) findViewById(R.id.openfy_banknum);
        bankNumEdit.addTextChangedListener(new NoOpTextWatcher(watcher));

        // Its enabled state is set by updateSubmitState; until that first runs, the button keeps
        // whatever state the layout gives it.
        submitButton = (Button) findViewById(R.id.address_btn);
        submitButton.setOnClickListener(this);
    }

    /** 获取地址[省市]信息 */
    public void showRegionDialog(final String parentId, String listField, String title) {

        // An empty parentId means a province list is requested; otherwise it is the parent
        // province id and cities are returned.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("OPT", "129");
        if (!StringUtils.isEmpty(parentId)) {
            map.put("provinceId", parentId);
        }
        Log.d("AddressActivity", "省>>map:" + new Gson().toJson(map));
        // Each returned row is used with index 0 as the code and index 1 as the name. A null
        // result opens no dialog.
        final List<List<Object>> regions = JsonUtils.parseListField(this, listField, ParamEncoder.encode(this, map));
        Log.d("AddressActivity", "省>>:" + new Gson().toJson(regions));
        if (regions != null) {
            String[] regionNames = new String[regions.size()];

            for (int i = 0; i < regions.size(); i++) {
                List<Object> region = regions.get(i);

                // Only the names are shown, but their order matches regions, so the tapped
                // position can be mapped back with regions.get(which).
                regionNames[i] = StringUtils.toStr(region.get(1));
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Title"); // 设置标题
            builder.setIcon(R.mipmap.icon); // 设置图标，图片id即可
            builder.setItems(regionNames, new DialogInterface.OnClickListener() { // 设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    List<Object> picked = regions.get(which);

                    // parentId is captured as a final value, so the listener knows whether the
                    // list held provinces or cities without any other state.
                    if (StringUtils.isEmpty(parentId)) {

                        provinceCode = picked.get(0).toString();
                        provinceName = picked.get(1).toString();
                        provinceView.setText(provinceName);
                        // A city belongs to its province: the new province needs its own city.
                        cityCode = null;
                        cityName = null;
                        cityView.setText("请选择");

                    } else {
                        cityCode = picked.get(0).toString();
                        cityName = picked.get(1).toString();
                        cityView.setText(cityName);

                    }
                    // Recomputed here because the pick arrives after onClick has already returned
                    // and run its own updateSubmitState.
                    updateSubmitState();

                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }

    }

    @Override
    public void onClick(View view) {
        // Each branch either submits or opens a dialog. The updateSubmitState calls below run as
        // soon as a dialog opens, before any pick; the picked value is applied by the dialog's own
        // call.
        switch (view.getId()) {
            case R.id.address_btn:
                submit();
                break;
            case R.id.openfy_prov:

                showRegionDialog("", "provinceList", "请选择省份");
                updateSubmitState();
                break;

            case R.id.openfy_city:

                // The city list needs a province code as its parent id, so without one only a
                // prompt is shown.
                if (StringUtils.isEmpty(provinceCode)) {
                    Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
                } else {

                    showRegionDialog(provinceCode, "cityList", "请选择省份");
                }
                updateSubmitState();
                break;
            case R.id.openfy_banktype:
                showBankDialog();
                updateSubmitState();
                break;
        }

    }

    /** 选择银行 */
    public void showBankDialog() {

        // Maps each bank's display name to the bank type code that submit sends as bankType.
        Map<String, String> bankMap = new HashMap<>();
        bankMap.put("中国工商银行", "0102");
        bankMap.put("中国农业银行", "0103");
        bankMap.put("中国银行", "0104");
        bankMap.put("中国建设银行", "0105");

        bankMap.put("交通银行", "0301");
        bankMap.put("中信银行", "0302");
        bankMap.put("中国光大银行", "0303");
        bankMap.put("华夏银行", "0304");
        bankMap.put("中国民生银行", "0305");
        bankMap.put("广东发展银行", "0306");
        bankMap.put("平安银行股份有限公司", "0307");
        bankMap.put("招商银行", "0308");
        bankMap.put("兴业银行", "0309");
        bankMap.put("上海浦东发展银行", "0310");
        bankMap.put("中国邮政储蓄银行股份有限公司", "0403");

        if (bankMap != null) {
            System.out.println("通过Map.keySet遍历key和value：");
            final List<String> bankNames = new ArrayList<String>();
            // HashMap iteration does not follow insertion order, so the dialog lists banks in
            // whatever order keySet yields. bankNames keeps that exact order, so the tapped index
            // maps back to the right name.
            for (String key : bankMap.keySet()) {

                bankNames.add(StringUtils.toStr(key));

            }

            // Copied into an array because setItems takes an array of item labels.
            String[] banks = new String[bankNames.size()];

            for (int i = 0; i < bankNames.size(); i++) {
                banks[i] = bankNames.get(i);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择银行"); // 设置标题
            builder.setIcon(R.mipmap.icon); // 设置图标，图片id即可
            builder.setItems(banks, new DialogInterface.OnClickListener() { // 设置列表显示，注意设置了列表显示就不要设置builder.setMessage()了，否则列表不起作用。

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    bankName = bankNames.get(which);
                    // The code is looked up by the picked name, which works because each name
                    // appears once as a map key.
                    bankCode = bankMap.get(bankName);
                    bankView.setText(bankName);
                    Log.d("OpenFuyouActivity", "银行:" + bankMap.get(bankNames.get(which)) + "--"
                            + bankNames.get(which));
                    updateSubmitState();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                }
            });

            builder.create().show();

        }
    }

    /**
     * Checks run in screen order and stop at the first missing value with a toast naming it. For
     * example, a filled name with an empty ID card shows the ID-card prompt and sends nothing.
     */
    private void submit() {

        // validate
        String name = nameEdit.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入真实姓名", Toast.LENGTH_SHORT).show();
            return;
        }
        String idCard = cardIdEdit.getText().toString().trim();
        if (StringUtils.isEmpty(idCard)) {
            Toast.makeText(this, "请输入身份证", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(provinceCode)) {
            Toast.makeText(this, "请选择省份", Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(cityCode)) {
            Toast.makeText(this, "请选择城市", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (StringUtils.isEmpty(bankCode)) {
            Toast.makeText(this, "请选择银行", Toast.LENGTH_SHORT).show();
            return;
        }

        String bankNum = bankNumEdit.getText().toString().trim();
        if (StringUtils.isEmpty(bankNum)) {
            Toast.makeText(this, "请输入银行卡号", Toast.LENGTH_SHORT).show();
            return;
        }

        // The request carries the trimmed text values and the stored codes, not the province, city
        // or bank display names.
        Map<String, Object> p = new HashMap<String, Object>();
        p.put("OPT", "114");
        p.put("realityName", name);
        p.put("idCard", idCard);
        p.put("provNum", provinceCode);
        p.put("cityNum", cityCode);
        p.put("bankType", bankCode);
        p.put("bankNum", bankNum);
        Log.d("OpenFuyouActivity", "p:" + p.keySet());
        Map<String, Object> map = JsonUtils.handleResponse(this, ParamEncoder.encode(this, p));
        Log.d("OpenFuyouActivity", "map:" + new Gson().toJson(map));
        // The activity shows msg and finishes only on success; otherwise it stays open with the
        // input kept.
        if (JsonUtils.isSuccess(map)) {
            Toast.makeText(this, map.get("msg").toString(), Toast.LENGTH_SHORT).show();
            finish();
        }

    }

    /**
     * Initialized as a field, so it already exists when onCreate calls initViews, which registers
     * it on the text fields.
     */
    EditableCallback watcher = new EditableCallback() {
        @Override
        public void onValidated(Editable editable) {
            updateSubmitState();
        }

    };

    /** 更新输入状态[提交按钮] */
    private void updateSubmitState() {
        // Starts disabled and returns at the first missing value, so it is re-enabled only when
        // all six values are present. For example, with everything filled but bankCode null, the
        // button stays disabled.
        Button submit = (Button) findViewById(R.id.address_btn);
        submit.setBackgroundResource(R.drawable.button_disabled);
        submit.setEnabled(false);

        String name = nameEdit.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            return;
        }
        String idCard = cardIdEdit.getText().toString().trim();
        if (StringUtils.isEmpty(idCard)) {
            return;
        }
        
        if (StringUtils.isEmpty(provinceCode)) {
            return;
        }

        if (StringUtils.isEmpty(cityCode)) {
            return;
        }

        if (StringUtils.isEmpty(bankCode)) {
            return;
        }

        String bankNum = bankNumEdit.getText().toString().trim();
        if (StringUtils.isEmpty(bankNum)) {
            return;
        }

        // Reached only when name, ID card, province, city, bank and card number are all non-empty.
        submit.setBackgroundResource(R.drawable.button);
        submit.setEnabled(true);
    }
}
