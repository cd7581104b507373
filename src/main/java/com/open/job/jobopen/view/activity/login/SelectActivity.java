/*
 * Lets the user pick one of two account kinds, personnel (0) or enterprise (1), and passes the
 * choice on to LoginActivity. The two icon listeners each highlight their own icon and label, grey
 * out the other, and set type. The submit listener reads type, so it only moves on once one of the
 * icons has been tapped. Submit checks the network first and the choice second.
 */
package com.open.job.jobopen.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;

public class SelectActivity extends BaseActivity {


    private TextView tvSubmit;
    private ImageView ivPersonnel;
    private TextView tvPersonnel;
    private ImageView ivEnterprise;
    private TextView tvEnterprise;
    //类型: 0-个人 1-企业, 默认为3(未选择)
    private int type = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select);
        // Stores true under the same key that Splash2Activity.jump reads, so later launches take
        // the login or main route there instead of the guide.
        SpUtil.getInstance(this).putBoolean("", true);
        initViews();
        initListeners();
    }

    private void initViews() {
        tvSubmit = findViewById(R.id.tvSubmit);
        ivPersonnel = findViewById(R.id.ivPersonnel);
        tvPersonnel = findViewById(R.id.tvPersonnel);
        ivEnterprise = findViewById(R.id.ivEnterprise);
        tvEnterprise = findViewById(R.id.tvEnterprise);
    }

    private void initListeners() {
        ivPersonnel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivPersonnel.setImageResource(R.mipmap.personnel_ckeck_logo);
                tvPersonnel.setTextColor(getResources().getColor(R.color.color_13));
                // Once either icon has been tapped, the two handlers keep type at 0 or 1; nothing
                // sets it back to 3.
                type = 0;

                ivEnterprise.setImageResource(R.mipmap.enterprise_gray_logo);
                tvEnterprise.setTextColor(getResources().getColor(R.color.color_aa));
            }
        });

        ivEnterprise.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ivPersonnel.setImageResource(R.mipmap.personnel_gray_logo);
                tvPersonnel.setTextColor(getResources().getColor(R.color.color_aa));
                type = 1;

                ivEnterprise.setImageResource(R.mipmap.enterprise_ckeck_logo);
                tvEnterprise.setTextColor(getResources().getColor(R.color.color_13));
            }
        });

        tvSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Still 3 means neither icon has been tapped yet.
                    if (type == 3) {
                        ToastUtils.show("请选择人才还是企业");
                    } else {
                        Intent intent = new Intent(SelectActivity.this, LoginActivity.class);
                        // Sent as a string, e.g. type 1 becomes "1", so the receiver has to read
                        // it with getStringExtra rather than getIntExtra.
                        intent.putExtra("type", "" + type);
                        startActivity(intent);
                    }

                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }
}
