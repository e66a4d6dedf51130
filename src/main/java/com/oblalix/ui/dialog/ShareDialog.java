/*
 * Offers two WeChat targets, a friend chat and moments, plus a cancel button, and each target
 * button passes its scene constant to share. share takes the application's WeChat API when it is
 * set and otherwise creates one. It stops with a toast when WeChat is not installed, and otherwise
 * builds a webpage message from the provider: link, title (falling back to the app name),
 * description and an optional thumbnail. It then sends the request and dismisses the dialog.
 */
package com.oblalix.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.oblalix.R;
import com.oblalix.application.NBBApplication;
import com.oblalix.util.share.UpdateUrlProvider;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a link to WeChat, to a friend or to moments. The link, title, text and thumbnail come
 * from the provider; without a target URL its download link is shared.
 */
public class ShareDialog extends Dialog {

    private final Activity activity;
    private final UpdateUrlProvider provider;

    public ShareDialog(Activity activity, UpdateUrlProvider provider) {
        super(activity);
        this.activity = activity;
        this.provider = provider;
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(32, 32, 32, 32);
        TextView title = new TextView(activity);
        title.setText("分享到");
        root.addView(title);
        root.addView(button("微信好友", SendMessageToWX.Req.WXSceneSession));
        root.addView(button("微信朋友圈", SendMessageToWX.Req.WXSceneTimeline));
        Button cancel = new Button(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }

    /**
     * The scene is captured per listener, so each button always sends its own scene.
     */
    private Button button(String text, final int scene) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(scene);
            }
        });
        return button;
    }

    private void share(int scene) {
        IWXAPI api = NBBApplication.wxApi != null ? NBBApplication.wxApi
                : WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // getUrl gives the app's download link when targetUrl is null, so a share without a target
        // still carries a link.
        WXWebpageObject page = new WXWebpageObject(provider.targetUrl != null ? provider.targetUrl : provider.getUrl());
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = provider.title != null ? provider.title : activity.getString(R.string.app_name);
        message.description = provider.text;
        // Zero means no image; decodeResource returns null for a resource it cannot decode as a
        // bitmap, and then the message goes without a thumbnail.
        if (provider.drawableResId != 0) {
            Bitmap image = BitmapFactory.decodeResource(activity.getResources(), provider.drawableResId);
            if (image != null) {
                // Scaled to 120x120 so the thumbnail data stays small, as the WeChat SDK limits
                // its size.
                message.setThumbImage(Bitmap.createScaledBitmap(image, 120, 120, true));
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix makes each transaction id distinct, so a response from WeChat can be
        // matched to its request.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        api.sendReq(req);
        // Dismissed right after sending, whatever WeChat later reports.
        dismiss();
    }
}
