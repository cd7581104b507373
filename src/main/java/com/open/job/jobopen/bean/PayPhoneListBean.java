/*
 * Models the reply that lists paid-call plans: envelope fields plus an array of plans, each with
 * an id, a length in minutes and a price.
 */
package com.open.job.jobopen.bean;

import java.util.List;

/**
 * Envelope for an expert's paid-call plans, parsed with Gson; retvalue is an array.
 */
public class PayPhoneListBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * A List, so Gson needs a JSON array at retvalue; an absent key leaves it null.
     */
    private List<RetvalueBean> retvalue;

    public PayPhoneListBean() {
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
     * A plan: time minutes for price.
     */
    public static class RetvalueBean {
        private int id;
        /**
         * Whole minutes as an int, for example 30 for a half-hour plan.
         */
        private int time;
        /**
         * A double, so sums can drift, e.g. 0.1 + 0.2 gives 0.30000000000000004; round it before
         * display.
         */
        private double price;

        public RetvalueBean() {
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
