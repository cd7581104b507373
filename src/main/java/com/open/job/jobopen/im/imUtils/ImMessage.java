package com.open.job.jobopen.im.imUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

/**
 * Sends chat messages through the EMClient chat manager, which performs the send.
 */
public class ImMessage {

    private static ImMessage mInstance;

    /**
     * Double-checked lazy singleton. The field is not volatile, so the visibility of a half-built
     * instance across threads is not guaranteed.
     */
    public static ImMessage getInstance() {
        if (mInstance == null) {
            synchronized (ImMessage.class) {
                if (mInstance == null) {
                    mInstance = new ImMessage();
                }
            }
        }
        return mInstance;
    }

    /***
     *发送文本消息
     * @param content 消息内容
     * @param toChatUsername 消息接收者id
     */
    public void textMessage(String content, String toChatUsername) {
        // 创建一条文本消息，content 为消息文字内容，toChatUsername 为对方用户或者群聊的 id，后文皆是如此
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // 发送消息
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /***
     *说明：发送语音消息
     * @param filePath 语音文件路径
     * @param length 发送的语音时长
     * @param toChatUsername 消息接收者id
     */
    public void VoiceMessage(String filePath, int length, String toChatUsername) {
        // filePath 为语音文件路径，length 为录音时间(秒)
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, toChatUsername);
        // This and the other send calls do not attach a callback, so the result of the send is not
        // reported here.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /***
     *发短视频消息
     * 发送短视频之前通过 SDK 获取该短视频的缩略图。
     * @param thumbPath 缩略图
     * @param videoPath 视频路径
     * @param length 发送的视频时长
     * @param toChatUsername 消息接收者id
     */
    public void VideoMessage(String thumbPath, String videoPath, int length, String toChatUsername) {
        // thumbPath 为视频的缩略图文件路径，videoPath 为视频文件路径，length 为视频时间长度
        EMMessage message = EMMessage.createVideoSendMessage(thumbPath, videoPath, length, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /***
     *发送图片消息
     * @param filePath 图片本地路径
     * @param sendOriginalImage
     * @param toChatUsername 消息接收者id
     */
    public void ImgMessage(String filePath, boolean sendOriginalImage, String toChatUsername) {
        // 始终传 false，即不发送原图
        EMMessage message = EMMessage.createImageSendMessage(filePath, false, toChatUsername);
        // The sendOriginalImage parameter is ignored because false is always passed.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /***
     *发送文件消息
     * @param filePath 文件路径
     * @param toChatUsername 消息接收者id
     */
    public void fileMessage(String filePath, String toChatUsername) {
        //filePath为文件本地路径
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername);
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    //发送带扩展属性的"加入团队"文本消息
    public void addTeam(String toChatUsername) {
        EMMessage message = EMMessage.createTxtSendMessage("加入团队", toChatUsername);
//设置扩展属性
        message.setAttribute("attribute1", "value");
        // Receivers read these extension keys by name, so renaming them breaks parsing on the
        // other side.
        message.setAttribute("attribute2", true);
        EMClient.getInstance().chatManager().sendMessage(message);
    }
}
