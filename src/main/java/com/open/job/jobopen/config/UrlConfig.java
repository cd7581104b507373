/*
 * Holds every server address as a string built once from one base address. Each address is BASE
 * followed by its path, with no separator added, and callers append any query values. Because BASE
 * comes from a system property, none of these fields are compile-time constants. Other classes
 * therefore read them at run time rather than having them copied in when compiled.
 * QiniuUploadMoreUtil derives its upload host and its choice of HTTPS from upload's scheme. It
 * also builds the address of an uploaded file as BASE plus "files?key=" plus the file's key.
 */
package com.open.job.jobopen.config;

/**
 * The server's addresses. The base comes from the system property "jobopen.server" (this
 * machine's stand-in by default); every other address is the base plus its path.
 */
public final class UrlConfig {

    /**
     * Read once, when the class is first loaded, so the property must be set before any code
     * touches UrlConfig; a later change is not seen. The value must end with "/", because every
     * address below is plain concatenation: a base ending in ":8080" would give ":8080login"
     * instead of ":8080/login". The field is not a compile-time constant, so no other class gets a
     * copy of it when compiled. Changing the property therefore takes effect without recompiling
     * them.
     */
    public static final String BASE = System.getProperty("jobopen.server", "http://localhost:8080/");

    /** Upload host for pictures, videos and files. */
    public static final String upload = BASE + "upload";
    /** A token for one upload to the upload host, made by the server. */
    public static final String upToken = BASE + "upToken";
    /** The newest app version (update check). */
    public static final String checkVersion = BASE + "checkVersion";

    /**
     * From here to whosawme, each path is spelled exactly like its field name, including its case,
     * and taken as it stands. Renaming a field does not change what the server is asked for; only
     * the string does. The fields are sorted by character code, so the capitalised
     * WithdrawalWeChat comes before the lowercase names. In the same way, getfootprintlist follows
     * getUserList.
     */
    public static final String WithdrawalWeChat = BASE + "WithdrawalWeChat";
    public static final String addPhonePay = BASE + "addPhonePay";
    public static final String addShare = BASE + "addShare";
    public static final String allOrder = BASE + "allOrder";
    public static final String binding = BASE + "binding";
    public static final String bindingWeChat = BASE + "bindingWeChat";
    public static final String canIntoTeam = BASE + "canIntoTeam";
    public static final String canSubscribe = BASE + "canSubscribe";
    public static final String cancelIMOrder = BASE + "cancelIMOrder";
    public static final String cancelOrder = BASE + "cancelOrder";
    public static final String cancelShielding = BASE + "cancelShielding";
    public static final String certification = BASE + "certification";
    public static final String charge = BASE + "charge";
    public static final String checkPayPhone = BASE + "checkPayPhone";
    public static final String deletePayList = BASE + "deletePayList";
    public static final String dynamicsComment = BASE + "dynamicsComment";
    public static final String dynamicsLike = BASE + "dynamicsLike";
    public static final String editInfo = BASE + "editInfo";
    public static final String evaluateDemand = BASE + "evaluateDemand";
    public static final String evaluateOrder = BASE + "evaluateOrder";
    public static final String feedback = BASE + "feedback";
    public static final String follow = BASE + "follow";
    public static final String followList = BASE + "followList";
    public static final String fromAlipay = BASE + "fromAlipay";
    public static final String getAllTag = BASE + "getAllTag";
    public static final String getCount = BASE + "getCount";
    public static final String getDetail = BASE + "getDetail";
    public static final String getDynamicList = BASE + "getDynamicList";
    public static final String getEelmywithdrow = BASE + "getEelmywithdrow";
    public static final String getFoot = BASE + "getFoot";
    public static final String getIndustry = BASE + "getIndustry";
    public static final String getMemberInfo = BASE + "getMemberInfo";
    public static final String getMemberList = BASE + "getMemberList";
    public static final String getMoney = BASE + "getMoney";
    public static final String getMyOrder = BASE + "getMyOrder";
    public static final String getOntTwoTag = BASE + "getOntTwoTag";
    public static final String getPersonalDynamics = BASE + "getPersonalDynamics";
    public static final String getPersonalDynamicsInfo = BASE + "getPersonalDynamicsInfo";
    public static final String getProvince = BASE + "getProvince";
    public static final String getSimpleInfo = BASE + "getSimpleInfo";
    public static final String getSplash = BASE + "getSplash";
    public static final String getSystem = BASE + "getSystem";
    public static final String getTalentMarket = BASE + "getTalentMarket";
    public static final String getUserInfo = BASE + "getUserInfo";
    public static final String getUserList = BASE + "getUserList";
    public static final String getfootprintlist = BASE + "getfootprintlist";
    public static final String holdIMOrder = BASE + "holdIMOrder";
    public static final String invitationData = BASE + "invitationData";
    public static final String isMember = BASE + "isMember";
    /**
     * login, loginPwd and pwdLogin are three separate paths, and each field reaches only its own
     * path.
     */
    public static final String login = BASE + "login";
    public static final String loginPwd = BASE + "loginPwd";
    public static final String memberPay = BASE + "memberPay";
    public static final String myDemand = BASE + "myDemand";
    public static final String myPushOrder = BASE + "myPushOrder";
    public static final String myReceiveOrder = BASE + "myReceiveOrder";
    public static final String myTeamList = BASE + "myTeamList";
    public static final String orderAgreeorRefuse = BASE + "orderAgreeorRefuse";
    public static final String orderStatusComplete = BASE + "orderStatusComplete";
    public static final String orderStatusDeliver = BASE + "orderStatusDeliver";
    public static final String ordercommentbyexpertuser = BASE + "ordercommentbyexpertuser";
    public static final String ordercommentbylaunchuser = BASE + "ordercommentbylaunchuser";
    public static final String payPwdSetting = BASE + "payPwdSetting";
    public static final String payTeam = BASE + "payTeam";
    public static final String payphoneorder = BASE + "payphoneorder";
    public static final String phoneCancel = BASE + "phoneCancel";
    public static final String phoneDemand = BASE + "phoneDemand";
    public static final String phoneOrder = BASE + "phoneOrder";
    public static final String phoneOrderDetail = BASE + "phoneOrderDetail";
    public static final String phonePayList = BASE + "phonePayList";
    public static final String pwdLogin = BASE + "pwdLogin";
    public static final String releaseDemeandInfo = BASE + "releaseDemeandInfo";
    public static final String report = BASE + "report";
    public static final String requestTeamPrice = BASE + "requestTeamPrice";
    public static final String searchOrderType = BASE + "searchOrderType";
    public static final String searchPayList = BASE + "searchPayList";
    public static final String selinvitationrecord = BASE + "selinvitationrecord";
    public static final String sendCode = BASE + "sendCode";
    public static final String sendDynamic = BASE + "sendDynamic";
    public static final String sendIMOrder = BASE + "sendIMOrder";
    public static final String sendRelease = BASE + "sendRelease";
    public static final String setBg = BASE + "setBg";
    public static final String setTeam = BASE + "setTeam";
    public static final String shield = BASE + "shield";
    public static final String shieldingList = BASE + "shieldingList";
    public static final String signout = BASE + "signout";
    public static final String submitInfo = BASE + "submitInfo";
    public static final String subscribePhone = BASE + "subscribePhone";
    public static final String successCase = BASE + "successCase";
    public static final String weChatPay = BASE + "weChatPay";
    public static final String whosawme = BASE + "whosawme";
    /** Followed directly by a province id. */
    public static final String getCity = BASE + "getCity?id=";

    /** Share pages: followed by a dynamic id, by "id=...&userid=...", and by a user id. */
    public static final String h5_my = BASE + "h5/dynamic?id=";
    /**
     * Unlike the other share pages, this one stops at the bare "?", so the caller writes the whole
     * query. For example, appending "id=7&userid=3" gives BASE + "h5/order?id=7&userid=3".
     */
    public static final String h5_order = BASE + "h5/order?";
    /**
     * The parameter here is uid, not id as on the dynamic page, so callers append only the user id
     * value.
     */
    public static final String h5_regist = BASE + "h5/regist?uid=";

    /** WeChat's OAuth token address (stand-in on this machine): followed by the auth code. */
    public static final String getWXOpenId = BASE + "wx/access_token?code=";
}
