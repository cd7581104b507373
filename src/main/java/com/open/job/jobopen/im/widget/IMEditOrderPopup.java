/*
 * Shows an existing order in an editable form and sends the edited form as a new order. The
 * constructor attaches this popup to both presenters, then asks DetailPresenter for the order so
 * its answer lands in showDetail; 发送 goes to send, which hands the fields to IMDemandPresenter,
 * and its success comes back through sendSuccess. Loading, error and toast calls from either
 * presenter are passed straight to the hosting activity. orderType only decides which price and
 * day fields fill the form.
 */
package com.open.job.jobopen.im.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;

import com.open.job.jobopen.R;
import com.open.job.jobopen.bean.menu.DetailBean;
import com.open.job.jobopen.iView.menu.DetailIView;
import com.open.job.jobopen.im.IMDemandIView;
import com.open.job.jobopen.im.IMDemandPresenter;
import com.open.job.jobopen.presenter.menu.DetailPresenter;
import com.open.job.jobopen.utils.CashInputFilter;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;
import com.open.job.jobopen.view.event.IMDemandEvent;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

import razerdp.basepopup.BasePopupWindow;

/**
 * 编辑订单: the chosen order (orderType 0 one I published, 1 one I received) is loaded into a form;
 * after editing, 发送 creates it as a new order between userID and chatID, like NewOrderActivity,
 * and the chat draws its card (IMDemandEvent). The screen that opened the popup then closes.
 */
public class IMEditOrderPopup extends BasePopupWindow implements DetailIView, IMDemandIView {

    /**
     * The hosting screen: it shows loading, errors and toasts for the presenters and is finished
     * after a successful send.
     */
    private final BaseActivity activity;
    private final int orderType;
    private final String userID;
    private final String chatID;
    private final EditText etTitle, etDemand, etPrice, etDays, etOthers;
    private final IMDemandPresenter imDemandPresenter;

    public IMEditOrderPopup(BaseActivity activity, String orderId, Integer orderType, String userID, String chatID) {
        super(activity);
        this.activity = activity;
        // Only 1 is treated as a received order; any other value fills the form as a published
        // one.
        this.orderType = orderType;
        this.userID = userID;
        this.chatID = chatID;
        etTitle = findViewById(R.id.et_edit_title);
        etDemand = findViewById(R.id.et_edit_demand);
        etPrice = findViewById(R.id.et_edit_price);
        etDays = findViewById(R.id.et_edit_days);
        etOthers = findViewById(R.id.et_edit_others);
        // From here on the price text is empty or digits with at most two decimals, so send only
        // has to reject the empty case before parsing it.
        etPrice.setFilters(new InputFilter[]{new CashInputFilter()});
        findViewById(R.id.tv_edit_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_edit_send).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                send();
            }
        });
        // Attached to this popup so its answers come back through sendSuccess and the loading and
        // toast methods below.
        imDemandPresenter = new IMDemandPresenter();
        imDemandPresenter.attachView(this);
        // Kept only as a local: it is attached before getDetail so the loaded order can reach
        // showDetail.
        DetailPresenter detailPresenter = new DetailPresenter();
        detailPresenter.attachView(this);
        detailPresenter.getDetail(Integer.parseInt(orderId));
    }

    /** The same checks and request as NewOrderActivity's. */
    private void send() {
        // Title, days, price and demand are required; the remarks field may stay empty.
        if (!TextUtils.isEmpty(etTitle.getText()) && !TextUtils.isEmpty(etDays.getText())
                && !TextUtils.isEmpty(etPrice.getText()) && !TextUtils.isEmpty(etDemand.getText())) {
            // The price is rounded to cents and sent as a double's text: "12.5" gives 1250 / 100.0
            // = 12.5, sent as "12.5", while "12" is sent as "12.0".
            imDemandPresenter.send(etTitle.getText().toString(), etDemand.getText().toString()
                    , Math.round(Double.parseDouble(etPrice.getText().toString()) * 100) / 100.0 + "", etDays.getText().toString(),
                    etOthers.getText().toString(), false, userID, chatID);
        } else {
            showToast("请完善您的订单信息！");
        }
    }

    /** A received order shows its agreed price and days; a published one its top price and days. */
    @Override
    public void showDetail(DetailBean.RetvalueBean detail) {
        // Nothing loaded leaves the form blank.
        if (detail == null) {
            return;
        }
        etTitle.setText(detail.getTitle());
        etDemand.setText(detail.getContent());
        if (orderType == 1) {
            etPrice.setText(String.valueOf(detail.getUltimatelyprice()));
            etDays.setText(String.valueOf(detail.getUltimatelyday()));
        } else {
            // BigDecimal drops trailing zeros without scientific notation: 150.0 strips to 1.5E+2,
            // which toPlainString writes as "150".
            etPrice.setText(BigDecimal.valueOf(detail.getMaxprice()).stripTrailingZeros().toPlainString());
            etDays.setText(String.valueOf(detail.getEndday()));
        }
        etOthers.setText(detail.getBeizhu());
    }

    @Override
    public void sendSuccess(String title, String text, String money, String img, int id) {
        // The event carries the card fields from the presenter's callback plus userID and chatID,
        // so the chat can draw the new order.
        EventBus.getDefault().post(new IMDemandEvent(title, text, userID, chatID, money, img, id));
        dismiss();
        // The popup is dismissed first, then the activity that hosts it is finished.
        activity.finish();
    }

    @Override
    public void showLoading() {
        activity.showLoading();
    }

    @Override
    public void hideLoading() {
        activity.hideLoading();
    }

    @Override
    public void showErr() {
        activity.showErr();
    }

    @Override
    public void showToast(String msg) {
        activity.showToast(msg);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_im_edit_order);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.ll_edit_order);
    }

    /** Only 取消 closes the form, so a stray tap does not lose the edits. */
    @Override
    public View getClickToDismissView() {
        return null;
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultScaleAnimation();
    }
}
