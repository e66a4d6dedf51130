/*
 * Shows one message in full from four string extras, time, content, title and typeName, which
 * match the keys MsgActivity puts on its intent. onCreate binds the four text views, reads each
 * extra and sets it on its view. An absent extra comes back as null, which a TextView shows as
 * empty text.
 */
package com.oblalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.oblalix.R;

public class MsgDetailActivity extends AppCompatActivity {

    private TextView creationDateView ;
    private TextView contentView ;
    private TextView titleView ;
    private TextView typeNameView ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_msg_detail);

        creationDateView = ((TextView) findViewById(R.id.msg_detail_creationdate));
        contentView = ((TextView) findViewById(R.id.msg_detail_content));
        titleView = ((TextView) findViewById(R.id.msg_detail_title));
        typeNameView = ((TextView) findViewById(R.id.msg_detail_typeName));

        // 取值
        Intent intent = getIntent();
        // These keys must stay equal to those MsgActivity writes, or the matching view stays
        // empty.
        String creationdate = intent.getStringExtra("time");
        String content = intent.getStringExtra("content");
        String title = intent.getStringExtra("title");
        String typeName = intent.getStringExtra("typeName");

        creationDateView.setText(creationdate);
        contentView.setText(content);
        titleView.setText(title);
        typeNameView.setText(typeName);
    }
}
