/*
 * Shows a full-width dialog at the bottom of the screen in which the user picks one string from a
 * wheel and confirms it. The four-argument constructor stores the list and the title. initView
 * inflates the layout, fills the wheel and wires the buttons. The chosen string starts as the
 * first list item and changes with each wheel selection. Confirming hands it to an IModeSelection
 * callback, while exiting dismisses with no callback, so initView must run before show.
 */
package com.open.job.jobopen.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.open.job.jobopen.R;

import java.util.List;

public class IndustryDialog extends Dialog {

    private TextView tvTitle; //标题

    private TextView tv_exit; //退出

    private TextView tv_ok; //确定

    private SmartWheelView smartWheelView; //数据

    //返回选中数据
    private IModeSelection iModeSelection;

    /**
     * Stores the callback, though initView later overwrites it with its own argument.
     */
    public void setModeListener(IModeSelection iModeSelection){
        this.iModeSelection = iModeSelection;
    }

    //数据
    private List<String> datas;

    //标题
    private String title;

    /**
     * Leaves datas and title unset, and initView needs the list, which only the four-argument
     * constructor supplies.
     */
    public IndustryDialog(Context context) {
        super(context);
    }

    //返回选中的数据
    private String mode;

    public IndustryDialog(Context context, int themeResId, List<String> datas,String title) {
        super(context, themeResId);
        this.datas = datas;
        this.title = title;
    }

    protected IndustryDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 行业选择对话框
     * @param iModeSelection 回调
     */
    public void initView(IModeSelection iModeSelection){
        this.iModeSelection = iModeSelection;
        Context context = getContext();
        getOwnerActivity();
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.industry_dialog,null);

        tv_ok = view.findViewById(R.id.tv_ok);
        tv_exit = view.findViewById(R.id.tv_exit);
        tvTitle = view.findViewById(R.id.tvTitle);
        smartWheelView = view.findViewById(R.id.smartWheelView);

        tvTitle.setText(title);
        smartWheelView.setDatas(datas);
        smartWheelView.setSeletion(0);

        // Seeds the choice so that confirming without scrolling returns the first item; with
        // ["IT", "Finance"] it returns "IT". The list must hold at least one item.
        mode = datas.get(0);

        viewListener();

        setContentView(view);

        // The window attributes are set after setContentView, pinning the dialog to the bottom
        // edge at full screen width and content height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();

        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);

    }


    public void show(){
        super.show();
    }

    private void viewListener(){
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        smartWheelView.setOnWheelSelectedListener(new SmartWheelView.OnWheelSelectedListener() {
            @Override
            public void onSelected(final int selectedPos, final String versionName) {
                // Keeps the latest wheel pick; with the list above, selecting position 1 makes
                // mode "Finance".
                mode = versionName;
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a callback from initView or setModeListener, and delivers the choice
                // before the dialog closes.
                iModeSelection.getMode(mode);
                dismiss();
            }
        });
    }

    public interface IModeSelection{
        void getMode(String mode);
    }


}
