/*
 * Holds one response for the blocked-user list. errid, code and errdes describe the outcome, and
 * retvalue carries the users, each with an image, a name and an int id. Every value is a plain
 * field behind a getter and setter, with no checks.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the blocked users; retvalue is an array.
 */
public class ShieldingListBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Stays null until set, so check it before iterating.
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
     * A blocked user.
     */
    public static class RetvalueBean {
        private String img;
        private String name;
        private int id;

        /**
         * This is the only constructor and it takes every field, so plain Java code cannot build
         * an empty RetvalueBean.
         */
        public RetvalueBean(String img, String name, int id) {
            this.img = img;
            this.name = name;
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
