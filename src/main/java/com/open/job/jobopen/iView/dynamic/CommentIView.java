/*
 * Adds callbacks that receive a result code and a message for comment and like actions.
 */
package com.open.job.jobopen.iView.dynamic;

import com.open.job.jobopen.iView.base.BaseIView;

public interface CommentIView extends BaseIView{
    void showCommentResult(int code,String mgs);

    void showLikeResult(int code,String msg);

}
