/*
 * Shows one voice call and drives it through the EMClient call manager. onCreate reads the
 * partner's name and the incoming flag from the intent, sets the status text and the answer button
 * to match, then wires the two buttons. Answering switches the screen to the in-call state
 * ("通话中"); hanging up ends the call and closes the screen.
 */
package com.open.job.jobopen.im;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.EMNoActiveCallException;
import com.open.job.jobopen.R;
import com.open.job.jobopen.utils.NoDoubleClickListener;
import com.open.job.jobopen.view.activity.base.BaseActivity;

/**
 * 语音通话: extra "username" is the other side, "isComingCall" true for a call being received
 * (answer or hang up) and false for one being made (hang up only).
 */
public class VoiceCallActivity extends BaseActivity {
    private TextView tvName, tvStatus, tvAnswer, tvHangUp;
    private String username;
    private boolean isComingCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_call);
        username = getIntent().getStringExtra("username");
        // Defaults to false when the extra is absent, so such a start shows as an outgoing call
        // with no answer button.
        isComingCall = getIntent().getBooleanExtra("isComingCall", false);

        tvName = findViewById(R.id.tvName);
        tvStatus = findViewById(R.id.tvStatus);
        tvAnswer = findViewById(R.id.tvAnswer);
        tvHangUp = findViewById(R.id.tvHangUp);
        tvName.setText(username);
        if (isComingCall) {
            tvStatus.setText("邀请你语音通话");
            tvAnswer.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setText("正在呼叫…");
            tvAnswer.setVisibility(View.GONE);
        }

        tvAnswer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    // If answerCall throws, the status and button updates below are skipped and
                    // the screen closes instead.
                    EMClient.getInstance().callManager().answerCall();
                    tvStatus.setText("通话中");
                    tvAnswer.setVisibility(View.GONE);
                } catch (EMNoActiveCallException e) {
                    // The caller hung up before the answer.
                    e.printStackTrace();
                    finish();
                }
            }
        });
        tvHangUp.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                try {
                    EMClient.getInstance().callManager().endCall();
                } catch (EMNoActiveCallException e) {
                    // Already over: nothing to end.
                    e.printStackTrace();
                }
                // Runs after the try whether or not endCall threw, so hanging up always closes the
                // screen.
                finish();
            }
        });
    }
}
