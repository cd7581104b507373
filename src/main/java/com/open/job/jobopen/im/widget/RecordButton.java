/*
 * Records from the microphone while the button is held. A press starts a MediaRecorder, each move
 * sets cancel from whether the finger is above the button, and lifting finishes with that flag; a
 * system cancel always discards. Discarded files are deleted; kept ones go to the listener with
 * their whole-second length.
 */
package com.open.job.jobopen.im.widget;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.open.job.jobopen.utils.ToastUtils;

import java.io.File;

/**
 * Hold to record a voice message, release to send it. Sliding up off the button and releasing
 * cancels; a recording under a second is dropped. A finished recording (an AMR file) is reported
 * with its length in seconds.
 */
public class RecordButton extends AppCompatButton {

    private static final String TEXT_NORMAL = "按住 说话";
    private static final String TEXT_RECORDING = "松开 结束";
    private static final String TEXT_CANCEL = "松开手指，取消发送";

    /**
     * Null whenever nothing is recording, after a failed start or a finish; finishRecording checks
     * it before touching the recorder.
     */
    private MediaRecorder recorder;
    private String filePath;
    private long startTime;
    private boolean cancel;
    private OnFinishedRecordListener onFinishedRecordListener;

    public RecordButton(Context context) {
        super(context);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A label given in the layout is kept; only an empty one gets the default.
        if (TextUtils.isEmpty(getText())) {
            setText(TEXT_NORMAL);
        }
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener onFinishedRecordListener) {
        this.onFinishedRecordListener = onFinishedRecordListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                // Above the button means cancel.
                cancel = event.getY() < 0;
                setText(cancel ? TEXT_CANCEL : TEXT_RECORDING);
                break;
            case MotionEvent.ACTION_UP:
                finishRecording(cancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(true);
                break;
            default:
                break;
        }
        // Every event is consumed so that the moves and the up of the same gesture keep coming to
        // this button.
        return true;
    }

    private void startRecording() {
        // Cleared on each press so a cancel from the last gesture does not carry over.
        cancel = false;
        setText(TEXT_RECORDING);
        // The external cache can be unavailable, in which case the app's internal cache is used.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        filePath = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getPath();
        recorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, format, encoder, file, prepare, then start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            startTime = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            // No microphone or no permission: nothing is recorded.
            e.printStackTrace();
            // Released and nulled so the later release of the finger only resets the label.
            recorder.release();
            recorder = null;
        }
    }

    private void finishRecording(boolean cancelled) {
        setText(TEXT_NORMAL);
        if (recorder == null) {
            return;
        }
        boolean recorded = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // Stopped before any sound was written.
            recorded = false;
        }
        recorder.release();
        recorder = null;
        // Truncated to whole seconds: 1999 ms gives 1, 999 ms gives 0.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        // The toast is only for a short recording the user meant to send, not for a cancel or a
        // failed stop.
        if (!cancelled && recorded && seconds < 1) {
            ToastUtils.show("录音时间太短");
        }
        // The file is removed whatever the reason it is not sent.
        if (cancelled || !recorded || seconds < 1) {
            new File(filePath).delete();
            return;
        }
        if (onFinishedRecordListener != null) {
            onFinishedRecordListener.onFinishedRecord(filePath, seconds);
        }
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}
