/*
 * Sends two user actions on a dynamic post to the server and reports the outcome to a
 * CommentIView: a comment as a GET request with query parameters, and a like toggle as a POST
 * form. Both methods read the logged-in user id from SpUtil and build the request through
 * DataModel. Both read the reply the same way: a JSON body whose "code" is "200" counts as success
 * and goes to the view with the list position the caller supplied, and any other code shows the
 * server's "errdes" text as a toast. Loading is shown in onBefore and hidden in onComplete.
 */
package com.open.job.jobopen.presenter.dynamic;

import android.net.Uri;

import com.open.job.jobopen.callback.BaseCallback;
import com.open.job.jobopen.config.UrlConfig;
import com.open.job.jobopen.iView.dynamic.CommentIView;
import com.open.job.jobopen.model.base.DataModel;
import com.open.job.jobopen.presenter.base.BasePresenter;
import com.open.job.jobopen.utils.SpUtil;
import com.open.job.jobopen.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicsCommentPresenter extends BasePresenter<CommentIView> {

    /**
     * 动态评论
     * @param id 动态id
     * @param uid 被评论的用户id
     */
    public void dynamicsComment(int position, int id, int uid, String content) {
        // Nothing is sent when no view is attached, because both the context for SpUtil and every
        // callback go through getView().
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String user_id = sp.getString("user_id", "");
            // Only content passes through Uri.encode, so characters such as '&' or spaces cannot
            // split the query (for example "a&b" becomes "a%26b"); the three ids are appended as
            // they are. The stored user goes in as uid and the commented user as toid.
            String s = UrlConfig.dynamicsComment + "?id=" + id + "&uid=" + user_id +"&toid=" + uid + "&content=" + Uri.encode(content);
            DataModel.request("com.open.job.jobopen.model.base.GetModel")
                    .url(s)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // A missing "code" or "errdes" key, or a body that is not JSON,
                                // throws JSONException, which is only printed, so the view gets
                                // neither a result nor a toast.
                                if (jsonObject.getString("code").equals("200")) {
                                    // The position and the original, unencoded content are echoed
                                    // back so the view can update the matching row.
                                    getView().showCommentResult(position, content);
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }

    }

    /**
     * 动态点赞
     *
     * @param id 动态id
     * @param ispraise 是否赞过（0未赞/1已赞）
     */
    public void dynamicsLike(int id, int position, int ispraise) {
        if (isViewAttached()) {
            SpUtil sp = SpUtil.getInstance(getView().getContext());
            String uid = sp.getString("user_id", "");
            String s = UrlConfig.dynamicsLike;
            // Only the post id and the stored user id are posted; ispraise is not sent and only
            // picks which success message is shown.
            DataModel.request("com.open.job.jobopen.model.base.PostModel")
                    .paramKey("id","uid")
                    .paramValue(String.valueOf(id), uid)
                    .url(s)
                    .execute(new BaseCallback<String>() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                if (jsonObject.getString("code").equals("200")) {
                                    // ispraise 0 means the post was not yet liked, so success is
                                    // reported as a new like; any other value, such as 1, is
                                    // reported as a removed like.
                                    if (ispraise == 0) {
                                        getView().showLikeResult(position, "点赞成功");
                                    } else {
                                        getView().showLikeResult(position, "取消点赞成功");
                                    }
                                } else {
                                    ToastUtils.show(jsonObject.getString("errdes"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(String msg) {
                            getView().showErr();
                        }

                        @Override
                        public void onComplete() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onBefore() {
                            getView().showLoading();
                        }
                    });
        }
    }
}
