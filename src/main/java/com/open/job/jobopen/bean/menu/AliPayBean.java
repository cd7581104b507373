/*
 * Holds a response whose nested RetvalueBean wraps a single string, paybody; the outer class adds
 * three top-level values and exposes everything through unchecked getters and setters.
 */
package com.open.job.jobopen.bean.menu;

public class AliPayBean {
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

    public static class RetvalueBean {
        private String paybody;

        /**
         * The only constructor, so an instance needs a paybody argument, which may be null since
         * nothing checks it.
         */
        public RetvalueBean(String paybody) {
            this.paybody = paybody;
        }

        public String getPaybody() {
            return paybody;
        }

        public void setPaybody(String paybody) {
            this.paybody = paybody;
        }
    }
}
