/*
 * Models the invitation records reply: the envelope fields plus a list of records, each holding a
 * picture, a time, a name, a phone number and content as text. The outer class has no constructor
 * of its own, so Java gives it a public no-argument one; the record class has only its
 * five-argument constructor.
 */
package com.open.job.jobopen.bean;

import java.util.List;

/**
 * Envelope for the invitation records; retvalue is an array.
 */
public class InvitationRecordBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Under Gson the JSON retvalue must be an array here; an absent key leaves the list null
     * rather than empty.
     */
    private List<RetvalueBean> retvalue;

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

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * One invitation record.
     */
    public static class RetvalueBean {
        private String img;
        /**
         * Kept as the server's text; nothing here parses or checks it as a date.
         */
        private String addtime;
        private String name;
        private String tel;
        private String content;

        /**
         * When Gson builds records it doesn't call this, since there is no no-argument
         * constructor, so keys absent from the JSON leave their fields null.
         */
        public RetvalueBean(String img, String addtime, String name, String tel, String content) {
            this.img = img;
            this.addtime = addtime;
            this.name = name;
            this.tel = tel;
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
