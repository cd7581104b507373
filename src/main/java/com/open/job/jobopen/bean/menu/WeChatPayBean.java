/*
 * Holds the response to a WeChat Pay order request: the envelope's errid, code and errdes, and a
 * RetvalueBean with the seven String values of a signed order. Gson's SerializedName maps the JSON
 * key package onto packageX, and every other field relies on its own name matching its key.
 */
package com.open.job.jobopen.bean.menu;

import com.google.gson.annotations.SerializedName;

/**
 * Envelope for a WeChat pay order.
 */
public class WeChatPayBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null until set, so check it before reading the order.
     */
    private RetvalueBean retvalue;

    public Object getErrid() {
        return errid;
    }

    public void setErrid(Object errid) {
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
     * The signed WeChat pay order; packageX holds the key "package", a Java keyword.
     */
    public static class RetvalueBean {
        private String appid;
        private String noncestr;
        /**
         * The annotation fixes the key to package, so packageX can be renamed without changing the
         * JSON; without the annotation, this field would stay null after Gson parses.
         */
        @SerializedName("package")
        private String packageX;
        private String partnerid;
        private String prepayid;
        /**
         * Stored as received and never recomputed here, so editing other fields after parsing
         * leaves the sign describing the old values.
         */
        private String sign;
        /**
         * A String, not a number, so the value keeps its exact digits with no conversion.
         */
        private String timestamp;

        /**
         * All seven values are Strings taken in declaration order, so the compiler cannot catch
         * two swapped arguments.
         */
        public RetvalueBean(String appid, String noncestr, String packageX, String partnerid,
                            String prepayid, String sign, String timestamp) {
            this.appid = appid;
            this.noncestr = noncestr;
            this.packageX = packageX;
            this.partnerid = partnerid;
            this.prepayid = prepayid;
            this.sign = sign;
            this.timestamp = timestamp;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
