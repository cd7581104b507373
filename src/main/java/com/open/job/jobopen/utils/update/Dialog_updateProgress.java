/*
 * A progress dialog for the update download. Every constructor inflates the progress layout and
 * makes it the content view, with a minimum width of about 80% of the screen. setProgress moves
 * the horizontal bar. setmText shows the package size. Both can be called once construction has
 * finished.
 */
package com.open.job.jobopen.utils.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.open.job.jobopen.R;
import com.white.progressview.HorizontalProgressView;

public class Dialog_updateProgress  extends Dialog {

	private View mPopView;
	private HorizontalProgressView mProgresBar;
	private TextView mTvTotal;
	private String mText;

	public Dialog_updateProgress(Context context) {
		super(context);
		setPopWindow();
	}


	public Dialog_updateProgress(Context context, int themeResId) {
		super(context, themeResId);
		setPopWindow();
	}

	protected Dialog_updateProgress(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		setPopWindow();
	}

	public void setmText(String mText) {
		this.mText = mText;
		// The text view can be null if the layout has no tv_total view; in that case the text is
		// only stored in mText.
		if (mTvTotal != null) {
			mTvTotal.setText("安装包大小："+mText);
		}
	}

	private void setPopWindow() {
		init(getContext());
		setContentView(mPopView);
	}

	private void init(Context context) {
		// Inflated with no parent, so the root view's layout parameters are not applied until
		// setContentView attaches it.
		mPopView = LayoutInflater.from(context).inflate(R.layout.pop_layout_progress, null);
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		int i = windowManager.getDefaultDisplay().getWidth();
		// Integer division runs first. A 1080-pixel width gives 1080/100 = 10, then 10*80 = 800,
		// not 864.
		mPopView.setMinimumWidth(i / 100 * 80);
		mProgresBar = mPopView.findViewById(R.id.progress100);
		mTvTotal = mPopView.findViewById(R.id.tv_total);
	}

	/**
	 * The value goes straight to the bar; the download callbacks here pass a percentage from 0 to
	 * 100.
	 */
	public void setProgress(int bytesWritten) {
		mProgresBar.setProgress(bytesWritten);
	}
}
