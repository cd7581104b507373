/*
 * Screen for publishing a demand, or for editing an existing one when the launching intent's
 * "type" extra is "2". The user picks a first-level category and then a second-level category.
 * Each list is fetched through OneTwoTagPresenter and shown in an IndustryDialog, and the chosen
 * ids are kept in pid and twoId. The title and detail fields are capped at 15 and 500 characters,
 * with labels showing how many characters remain, and a switch sets the status code sent with the
 * form. Submitting checks the network and the required fields in order, then passes everything as
 * strings to SendReleasePresenter; in edit mode ReleaseDemeandInfoPresenter first fetches the
 * stored demand so showReleaseDemeandInfo can prefill the form.
 */
package com.open.job.jobopen.view.activity.Menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.OneTwoTagBena;
import com.open.job.jobopen.bean.menu.ReleaseDemeandInfoBean;
import com.open.job.jobopen.iView.ResultIView;
import com.open.job.jobopen.iView.menu.OneTwoTagIView;
import com.open.job.jobopen.iView.menu.ReleaseDemeandInfoIView;
import com.open.job.jobopen.presenter.menu.OneTwoTagPresenter;
import com.open.job.jobopen.presenter.menu.ReleaseDemeandInfoPresenter;
import com.open.job.jobopen.presenter.menu.SendReleasePresenter;
import com.open.job.jobopen.utils.Mutils;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.utils.ToastUtils;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.widget.IndustryDialog;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReleaseActivity extends BaseActivity implements View.OnClickListener, OneTwoTagIView, ResultIView, ReleaseDemeandInfoIView {

    private View view_back_icon;
    private TextView actionbar_title, tvOneTag, tvTwoTag, tvTitleCount, tvDemandCount, tvRelease, right_icon_text, tvContact,
            tvCommunicableCount;
    private RelativeLayout rlOneTag, rlTwoTag, rlCommunicableCount;
    private EditText etTitle, etDemand, etBottom, etTop, etStart, etEnd, etCertificate, etRemarks;
    /**
     * pid is the selected first-level category id and twoId the second-level id. A value of 0
     * means nothing is chosen: pid 0 blocks opening the second-level dialog, and twoId 0 blocks
     * submitting.
     */
    private int pid = 0, twoId = 0;
    /**
     * Shared buffer of display names for whichever category dialog is being built. Both dialog
     * methods clear and refill it before building their dialog.
     */
    private List<String> oneList = new ArrayList<>();
    private OneTwoTagPresenter oneTwoTagPresenter;
    private SendReleasePresenter sendReleasePresenter;
    private SwitchButton switchButton;
    private long millTime;
    /**
     * Status code sent on submit: "1" while the switch is on, "2" while it is off. The default "2"
     * matches an unchecked switch.
     */
    private String status = "2";
    private boolean isMember = false;
    /**
     * Sent as the last argument of sendRelease. It stays "0" unless a choice is made in the dialog
     * built by showMember.
     */
    private String member = "0";
    /**
     * Created only in edit mode, by releaseInitData.
     */
    private ReleaseDemeandInfoPresenter releaseDemeandInfoPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        initViews();
        initListeners();
        // Presenters are attached before any click can trigger a request, and they report back
        // through the view interfaces this activity implements.
        oneTwoTagPresenter = new OneTwoTagPresenter();
        oneTwoTagPresenter.attachView(this);
        sendReleasePresenter = new SendReleasePresenter();
        sendReleasePresenter.attachView(this);

        // requireNonNull makes the "type" extra mandatory: a launching intent without it throws
        // NullPointerException here. Only the value "2" loads existing data for editing.
        if (Objects.requireNonNull(getIntent().getStringExtra("type")).equals("2")) {
            releaseInitData();
        }
    }

    private void initViews() {
        view_back_icon = findViewById(R.id.view_back_icon);
        view_back_icon.setOnClickListener(this);
        actionbar_title = findViewById(R.id.actionbar_title);
        actionbar_title.setText("发布需求");
        actionbar_title.getPaint().setFakeBoldText(true);
        right_icon_text = findViewById(R.id.right_icon_text);
        right_icon_text.setVisibility(View.GONE);
        right_icon_text.setText("发布");
        right_icon_text.setTextColor(getResources().getColor(R.color.color_5B6A91));

        rlOneTag = findViewById(R.id.rlOneTag);
        rlTwoTag = findViewById(R.id.rlTwoTag);
        etTitle = findViewById(R.id.etTitle);
        tvTitleCount = findViewById(R.id.tvTitleCount);
        etDemand = findViewById(R.id.etDemand);
        tvDemandCount = findViewById(R.id.tvDemandCount);

        etBottom = findViewById(R.id.etBottom);
        etTop = findViewById(R.id.etTop);
        etStart = findViewById(R.id.etStart);
        etEnd = findViewById(R.id.etEnd);
        rlCommunicableCount = findViewById(R.id.rlCommunicableCount);
        etCertificate = findViewById(R.id.etCertificate);
        etRemarks = findViewById(R.id.etRemarks);
        switchButton = findViewById(R.id.switchButton);
        tvRelease = findViewById(R.id.tvRelease);
        tvContact = findViewById(R.id.tvContact);
        tvOneTag = findViewById(R.id.tvOneTag);
        tvTwoTag = findViewById(R.id.tvTwoTag);
        tvCommunicableCount = findViewById(R.id.tvCommunicableCount);
    }

    private void initListeners() {
        rlOneTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Requests level-1 tags with parent 0, and the list comes back through
                    // showOneTag.
                    oneTwoTagPresenter.getTag(0, 1);
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
        rlTwoTag.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // pid is nonzero only after a first-level choice or after edit data has
                    // loaded, so the second-level list is requested only for a known parent.
                    if (pid == 0) {
                        ToastUtils.show("请先选择一级分类");
                    } else {
                        oneTwoTagPresenter.getTag(pid, 2);
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });

        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Deleting inside afterTextChanged re-enters this watcher once with exactly 15
                // characters, which deletes nothing, so the recursion stops. Example: pasting 18
                // characters keeps 15 and the counter shows 0; typing 4 characters shows 11.
                if (s.length() > 15) {
                    s.delete(15, s.length());
                }
                int cha = 15 - s.length();
                tvTitleCount.setText(String.valueOf(cha));
            }
        });

        etDemand.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same cap logic with a limit of 500. Example: 120 characters leave a count of
                // 380, and 510 are cut back to 500 with a count of 0.
                if (s.length() > 500) {
                    s.delete(500, s.length());
                }
                int cha = 500 - s.length();
                tvDemandCount.setText(String.valueOf(cha));
            }
        });

        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    status = "1";
                } else {
                    status = "2";
                }
            }
        });

        rlCommunicableCount.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
            }
        });

        tvContact.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dialPhone();
            }
        });

        tvRelease.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (Mutils.isNetworkAvailable()) {
                    // Checks run in this order and stop at the first failure with a toast, so each
                    // tap reports only one missing field. Certificate and remarks are not checked,
                    // so they may be sent empty.
                    if (twoId == 0) {
                        ToastUtils.show("请选择二级分类");
                    } else if (etTitle.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入标题");
                    } else if (etDemand.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入具体需求");
                    } else if (etBottom.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入最低金额");
                    } else if (etTop.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入最高金额");
                    } else if (etStart.getText().toString().equals("")) {
                        ToastUtils.show("请输入开始工作日");
                    } else if (etEnd.getText().toString().trim().equals("")) {
                        ToastUtils.show("请输入结束工作日");
                    } else {
                        // Argument order must match sendRelease's parameters. Both amounts are
                        // re-formatted through double, so "5" is sent as "5.0" and "05" also as
                        // "5.0".
                        sendReleasePresenter.sendRelease(
                                String.valueOf(twoId),
                                etTitle.getText().toString().trim(),
                                etDemand.getText().toString().trim(),
                                (Double.parseDouble(etBottom.getText().toString().trim()) + "")  ,
                                (Double.parseDouble(etTop.getText().toString().trim()) + ""),
                                etStart.getText().toString().trim(),
                                etEnd.getText().toString().trim(),
                                etCertificate.getText().toString().trim(),
                                etRemarks.getText().toString().trim(),
                                status,
                                member
                        );
                    }
                } else {
                    ToastUtils.show(getResources().getString(R.string.no_network));
                }
            }
        });
    }

    private void dialPhone() {
        if (Mutils.isNetworkAvailable()) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // start the call.
            Uri uri = Uri.parse("tel:" + "12300000000");
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(intent);
        } else {
            ToastUtils.show(getResources().getString(R.string.no_network));
        }
    }

    private void showMember() {
        // Fixed set of choices. The picked string becomes member and is shown in
        // tvCommunicableCount.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add("10");
        list.add("20");
        list.add("30");
        list.add("50");
        IndustryDialog industryDialog = new IndustryDialog(this, R.style.Dialog_NoTitle, list, "会员");
        industryDialog.initView(new IndustryDialog.IModeSelection() {
            @Override
            public void getMode(String s) {
                member = s;
                tvCommunicableCount.setText(s);
            }
        });
        industryDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener; the other clickable views use their
        // own NoDoubleClickListener instances.
        switch (v.getId()) {
            case R.id.view_back_icon:
                finish();
                break;
        }
    }


    @Override
    public void showOneTag(List<OneTwoTagBena.RetvalueBean> retvalue) {
        showOneDialog(retvalue);
    }

    @Override
    public void showTwoTag(List<OneTwoTagBena.RetvalueBean> retvalue) {
        showTwoDialog(retvalue);
    }

    /**
     * A null list is treated as a failed request and only shows a network toast. An empty list
     * still opens the dialog, whereas showTwoDialog shows a "no data" toast for an empty list.
     */
    private void showOneDialog(final List<OneTwoTagBena.RetvalueBean> list) {
        if (list == null) {
            ToastUtils.show("请检查您的网络设置");
        } else {
            oneList.clear();
            // Hides the keyboard of each text field listed in closeKeybord before the dialog
            // opens.
            closeKeybord();
            for (int i = 0; i < list.size(); i++) {
                oneList.add(list.get(i).getClassname());
            }
            IndustryDialog industryDialog = new IndustryDialog(this, R.style.Dialog_NoTitle, oneList, "一级分类");
            industryDialog.initView(new IndustryDialog.IModeSelection() {
                @Override
                public void getMode(String s) {
                    tvOneTag.setText(s);

                    // A new first-level choice invalidates the old second-level one. Resetting
                    // twoId to 0 forces the user to pick again before the submit check passes.
                    twoId = 0;
                    tvTwoTag.setText("请选择");

                    // Maps the picked name back to its id by comparing names. If two entries share
                    // a name, the last one wins; if none matches, pid keeps its previous value.
                    for (int i = 0; i < list.size(); i++) {
                        if (s.equals(list.get(i).getClassname())) {
                            pid = list.get(i).getId();
                        }
                    }
                }
            });
            industryDialog.show();
        }
    }

    private void showTwoDialog(final List<OneTwoTagBena.RetvalueBean> list) {
        if (list == null) {
            ToastUtils.show("请检查您的网络设置");
        } else if (list.size() == 0) {
            ToastUtils.show("暂无数据");
        } else {
            oneList.clear();
            closeKeybord();
            for (int i = 0; i < list.size(); i++) {
                oneList.add(list.get(i).getClassname());
            }
            IndustryDialog industryDialog = new IndustryDialog(this, R.style.Dialog_NoTitle, oneList, "二级分类");
            industryDialog.initView(new IndustryDialog.IModeSelection() {
                @Override
                public void getMode(String s) {
                    tvTwoTag.setText(s);
                    // Same name-to-id lookup as the first-level dialog, here setting twoId, which
                    // the submit check requires to be nonzero.
                    for (int i = 0; i < list.size(); i++) {
                        if (s.equals(list.get(i).getClassname())) {
                            twoId = list.get(i).getId();
                        }
                    }
                }
            });
            industryDialog.show();
        }
    }

    /**
     * Calls Mutils.closeKeybord for each of these six fields in turn, each time with this activity
     * as context.
     */
    private void closeKeybord() {
        Mutils.closeKeybord(etTitle, this);
        Mutils.closeKeybord(etDemand, this);
        Mutils.closeKeybord(etBottom, this);
        Mutils.closeKeybord(etTop, this);
        Mutils.closeKeybord(etCertificate, this);
        Mutils.closeKeybord(etRemarks, this);
    }

    @Override
    public void showResult() {
        ToastUtils.show("发布成功");
        finish();
    }


    private void releaseInitData() {
        releaseDemeandInfoPresenter = new ReleaseDemeandInfoPresenter();
        releaseDemeandInfoPresenter.attachView(this);
        // A missing "demandid" extra falls back to 0.
        releaseDemeandInfoPresenter.getDemeandInfo(getIntent().getIntExtra("demandid",0));
    }

    @Override
    public void showReleaseDemeandInfo(ReleaseDemeandInfoBean.RetvalueBean bean) {

        // An empty category name shows the same "please choose" placeholder as a fresh form.
        if (bean.getClonename().equals("")){
            tvOneTag.setText("请选择");
        }else {
            tvOneTag.setText(bean.getClonename());
        }

        // Restoring both ids directly lets the user submit without reopening either dialog, and it
        // unlocks the second-level dialog for the stored parent.
        pid = bean.getDemand().getClassoneid();
        twoId = bean.getDemand().getClasstwoid();

        if (bean.getCltwoname().equals("")){
            tvTwoTag.setText("请选择");
        }else {
            tvTwoTag.setText(bean.getCltwoname());
        }

        // setText runs the title watcher, so a stored title longer than 15 characters is cut to
        // 15. The cursor is then moved to the end.
        if (!bean.getDemand().getTitle().equals("")){
            etTitle.setText(bean.getDemand().getTitle());
            etTitle.setSelection(etTitle.length());
        }

        // The demand watcher applies here too, cutting stored content to 500 characters.
        etDemand.setText(bean.getDemand().getContent());
        etBottom.setText(bean.getDemand().getMinprice() + "");
        etTop.setText(bean.getDemand().getMaxprice() + "");
        etStart.setText(bean.getDemand().getStartday() + "");
        etEnd.setText(bean.getDemand().getEndday() + "");
        etCertificate.setText(bean.getDemand().getCertificate());
        etRemarks.setText(bean.getDemand().getBeizhu());

        // Only the values 1 and 2 are mapped. Any other value leaves both the switch and status as
        // they were, which for a fresh screen is unchecked with status "2".
        if (bean.getDemand().getIsthirdparty() == 1){
            switchButton.setChecked(true);
            status = "1";
        }else if (bean.getDemand().getIsthirdparty() == 2){
            switchButton.setChecked(false);
            status = "2";
        }

    }
}
