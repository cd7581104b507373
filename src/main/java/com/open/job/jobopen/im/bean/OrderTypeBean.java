/*
 * Holds a response made of an error id of any type, a code string, an error description and a
 * nested RetvalueBean that carries one int, sts. All fields are set and read only through plain
 * accessors, with no validation.
 */
package com.open.job.jobopen.im.bean;

public class OrderTypeBean {

    /**
     * Typed as Object, so a value of any type, or null, can be stored.
     */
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

        /**
         * Stays 0 until setSts is called.
         */
        private int sts;

        public int getSts() {
            return sts;
        }

        public void setSts(int sts) {
            this.sts = sts;
        }
    }
}
