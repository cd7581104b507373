/*
 * Holds a response with three top-level values and one nested RetvalueBean carrying an int id and
 * two strings; every member is a plain field reached through a getter and setter with no checks.
 * The outer class has only the implicit no-argument constructor, so its fields start as null until
 * their setters are called.
 */
package com.open.job.jobopen.bean.login;

public class SplashBean {
    private Object errid;
    private String code;
    private String errdes;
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
     * Declares only the three-argument constructor, so Java adds no no-argument one, and every
     * instance must be built with id, img and addtime supplied, any of the strings possibly null.
     */
    public static class RetvalueBean{
        private int id;
        private String img;
        private String addtime;

        public RetvalueBean(int id, String img, String addtime) {
            this.id = id;
            this.img = img;
            this.addtime = addtime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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


    }
}
