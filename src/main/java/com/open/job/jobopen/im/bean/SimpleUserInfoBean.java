/*
 * Holds one user-info response: errid, code and errdes describe the outcome, and a RetvalueBean
 * carries the partner's image, name and two int flags. Both levels have no-argument constructors,
 * so Gson can create the objects before setting their fields.
 */
package com.open.job.jobopen.im.bean;

/**
 * Envelope for a chat partner's name and picture, parsed with Gson.
 */
public class SimpleUserInfoBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null when the response carried no retvalue, so check it before reading the flags.
     */
    private RetvalueBean retvalue;

    public SimpleUserInfoBean() {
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

    public RetvalueBean getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(RetvalueBean retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * shield 1 if I blocked them; order 1 if we have an order going.
     */
    public static class RetvalueBean {
        private String img;
        private String name;
        /**
         * Both flags default to 0 when never set, so only an explicit 1 turns either on; any other
         * int is stored unchanged.
         */
        private int shield;
        private int order;

        public RetvalueBean() {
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

        public int getShield() {
            return shield;
        }

        public void setShield(int shield) {
            this.shield = shield;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }
}
