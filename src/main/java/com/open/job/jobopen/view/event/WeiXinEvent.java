package com.open.job.jobopen.view.event;

/**
 * Result of a WeChat call: its type (3 for a payment) and errCode (0 done, -2 cancelled).
 */
public class WeiXinEvent {
    private int type;
    /**
     * The SDK's code is kept as it came. Values other than 0 and -2 pass through too.
     */
    private int errCode;

    public WeiXinEvent(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
