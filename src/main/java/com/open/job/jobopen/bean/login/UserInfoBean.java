/*
 * Holds a response whose nested RetvalueBean carries thirty-two values in one record, beside three
 * top-level values that are all strings here. Data goes in either through the nested constructor,
 * which fills twenty-eight of the fields in one call, or field by field through setters, and it
 * comes out only through getters. No method validates, converts or copies anything: each getter
 * returns exactly the value or reference last stored. The outer and nested classes share no state,
 * and the outer one reaches the nested object only through its retvalue field.
 */
package com.open.job.jobopen.bean.login;

public class UserInfoBean {
    /**
     * Typed as String in this class, while most response classes in the menu package type the same
     * field as Object, so code reading errid from both kinds cannot share one getter signature.
     */
    private String errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue is called, since the outer class declares no constructor, so
     * getRetvalue on a freshly made instance returns null.
     */
    private RetvalueBean retvalue;

    public String getErrid() {
        return errid;
    }

    public void setErrid(String errid) {
        this.errid = errid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getErrdes() {
        return errdes;
    }

    public void setErrdes(String errdes) {
        this.errdes = errdes;
    }

    public RetvalueBean getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(RetvalueBean retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * Static, so it can be created without an outer UserInfoBean, as new
     * UserInfoBean.RetvalueBean(...) with all twenty-eight arguments.
     */
    public static class RetvalueBean {
        private int id;
        private String tel;
        private String name;
        private String img;
        private int cityId;
        private int identity;
        private int type;
        private String label;
        private String profile;
        private String jobImg;
        private String quaName;
        private String quaImg;
        private String code;
        private String idCard;
        private int apprenticeStatus;
        /**
         * The only floating-point field in the record; it holds a binary double, so an amount such
         * as 0.1 is stored approximately.
         */
        private double apprenticeMoney;
        private String payPwd;
        private int integral;
        private int freeze;
        /**
         * Held as int, unlike apprenticeMoney, so it keeps whole numbers only; a caller passing a
         * computed double must cast it, which drops the fraction, e.g. (int) 12.75 gives 12.
         */
        private int money;
        private String businessNum;
        private String businessName;
        private String school;
        private int pid;
        private int memberStatus;
        /**
         * These four Object-typed fields are left out of the constructor, so after construction
         * they are null and can be filled only through their setters; their declared type says
         * nothing about the stored class, so readers must check before casting.
         */
        private Object vipStar;
        private Object vipEnd;
        private Object svipStar;
        private Object svipEnd;
        private String msgId;
        private String wx;
        private String addtime;

        /**
         * Assigns every parameter to the field of the same name and nothing more. With many
         * adjacent parameters sharing a type, order matters: cityId, identity and type are three
         * ints in a row, so swapping two of them compiles and silently stores each in the wrong
         * field. No no-argument constructor exists, so an instance always needs all twenty-eight
         * values.
         */
        public RetvalueBean(int id, String tel, String name, String img, int cityId, int identity, int type, String label, String profile, String jobImg, String quaName, String quaImg, String code, String idCard, int apprenticeStatus, double apprenticeMoney, String payPwd, int integral, int freeze, int money, String businessNum, String businessName, String school, int pid, int memberStatus, String msgId, String wx, String addtime) {
            this.id = id;
            this.tel = tel;
            this.name = name;
            this.img = img;
            this.cityId = cityId;
            this.identity = identity;
            this.type = type;
            this.label = label;
            this.profile = profile;
            this.jobImg = jobImg;
            this.quaName = quaName;
            this.quaImg = quaImg;
            this.code = code;
            this.idCard = idCard;
            this.apprenticeStatus = apprenticeStatus;
            this.apprenticeMoney = apprenticeMoney;
            this.payPwd = payPwd;
            this.integral = integral;
            this.freeze = freeze;
            this.money = money;
            this.businessNum = businessNum;
            this.businessName = businessName;
            this.school = school;
            this.pid = pid;
            this.memberStatus = memberStatus;
            this.msgId = msgId;
            this.wx = wx;
            this.addtime = addtime;
        }

        /**
         * Primitive int getters return 0 for a field never assigned, but the only constructor sets
         * id, so 0 comes back here only when 0 was passed or set.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getCityId() {
            return cityId;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getJobImg() {
            return jobImg;
        }

        public void setJobImg(String jobImg) {
            this.jobImg = jobImg;
        }

        public String getQuaName() {
            return quaName;
        }

        public void setQuaName(String quaName) {
            this.quaName = quaName;
        }

        public String getQuaImg() {
            return quaImg;
        }

        public void setQuaImg(String quaImg) {
            this.quaImg = quaImg;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public int getApprenticeStatus() {
            return apprenticeStatus;
        }

        public void setApprenticeStatus(int apprenticeStatus) {
            this.apprenticeStatus = apprenticeStatus;
        }

        public double getApprenticeMoney() {
            return apprenticeMoney;
        }

        public void setApprenticeMoney(double apprenticeMoney) {
            this.apprenticeMoney = apprenticeMoney;
        }

        public String getPayPwd() {
            return payPwd;
        }

        public void setPayPwd(String payPwd) {
            this.payPwd = payPwd;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public int getFreeze() {
            return freeze;
        }

        public void setFreeze(int freeze) {
            this.freeze = freeze;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public String getBusinessNum() {
            return businessNum;
        }

        public void setBusinessNum(String businessNum) {
            this.businessNum = businessNum;
        }

        public String getBusinessName() {
            return businessName;
        }

        public void setBusinessName(String businessName) {
            this.businessName = businessName;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public int getMemberStatus() {
            return memberStatus;
        }

        public void setMemberStatus(int memberStatus) {
            this.memberStatus = memberStatus;
        }

        /**
         * Returns whatever object was last set, or null if setVipStar was never called, because
         * the constructor does not assign this field.
         */
        public Object getVipStar() {
            return vipStar;
        }

        /**
         * Accepts any object, including null, with no type check; the same holds for the other
         * three Object setters below.
         */
        public void setVipStar(Object vipStar) {
            this.vipStar = vipStar;
        }

        public Object getVipEnd() {
            return vipEnd;
        }

        public void setVipEnd(Object vipEnd) {
            this.vipEnd = vipEnd;
        }

        public Object getSvipStar() {
            return svipStar;
        }

        public void setSvipStar(Object svipStar) {
            this.svipStar = svipStar;
        }

        public Object getSvipEnd() {
            return svipEnd;
        }

        public void setSvipEnd(Object svipEnd) {
            this.svipEnd = svipEnd;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
