/*
 * Holds the server's reply to creating an order from a chat: status fields (errid, code, errdes)
 * around a single order object rather than a list. The order carries a title, content, a final
 * price, an image and the id of the demand it belongs to. The field names double as the JSON keys,
 * so they must stay as they are.
 */
package com.open.job.jobopen.bean;

/**
 * Envelope for an order created in a chat, parsed with Gson.
 */
public class SendOrderBean {
    /**
     * Typed as Object, so any JSON value the server puts here is accepted as it is.
     */
    private Object errid;
    private String code;
    private String errdes;
    private RetvalueBean retvalue;

    public SendOrderBean() {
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
     * The new order.
     */
    public static class RetvalueBean {
        private String title;
        private String content;
        /**
         * Held as a double, so sums of amounts such as 0.1 and 0.2 pick up binary rounding; format
         * the value before showing it.
         */
        private double ultimatelyprice;
        private String userimg;
        /**
         * A primitive, so it stays 0 when the key is absent.
         */
        private int demandid;

        public RetvalueBean() {
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public double getUltimatelyprice() {
            return ultimatelyprice;
        }

        public void setUltimatelyprice(double ultimatelyprice) {
            this.ultimatelyprice = ultimatelyprice;
        }

        public String getUserimg() {
            return userimg;
        }

        public void setUserimg(String userimg) {
            this.userimg = userimg;
        }

        public int getDemandid() {
            return demandid;
        }

        public void setDemandid(int demandid) {
            this.demandid = demandid;
        }
    }
}
