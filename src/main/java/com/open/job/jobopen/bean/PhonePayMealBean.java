/*
 * Holds the server's reply listing paid-call plans: status fields (errid, code, errdes) around a
 * list of plan rows, each an id, a length in minutes and a price. Gson fills the fields by their
 * names, so renaming any field breaks its match with the JSON key.
 */
package com.open.job.jobopen.bean;

import java.util.List;

/**
 * Envelope for the paid-call plan lengths, parsed with Gson; retvalue is an array.
 */
public class PhonePayMealBean {
    /**
     * Typed as Object, so whatever JSON value arrives here is accepted without a type mismatch: a
     * number, a string or null.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Stays null when the reply carries no retvalue key, so check it before iterating.
     */
    private List<RetvalueBean> retvalue;

    public PhonePayMealBean() {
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

    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * A plan length in minutes with its lowest price.
     */
    public static class RetvalueBean {
        private int id;
        private int minutes;
        private double price;

        public RetvalueBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getMinutes() {
            return minutes;
        }

        public void setMinutes(int minutes) {
            this.minutes = minutes;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
