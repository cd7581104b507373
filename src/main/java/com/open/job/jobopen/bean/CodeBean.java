/*
 * Holds a server reply whose retvalue is a plain string; the explicit no-argument constructor lets
 * Gson build it by reflection and fill each field from the JSON key of the same name.
 */
package com.open.job.jobopen.bean;

/**
 * Plain reply parsed with Gson: code, errdes and a retvalue that is text (or absent).
 */
public class CodeBean {
    /**
     * Typed Object so a number, a string or null in errid all parse; under Gson a JSON number
     * arrives as a Double.
     */
    private Object errid;
    private String code;
    private String errdes;
    private String retvalue;

    public CodeBean() {
    }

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

    public String getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(String retvalue) {
        this.retvalue = retvalue;
    }
}
