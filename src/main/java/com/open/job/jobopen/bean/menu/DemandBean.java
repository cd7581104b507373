/*
 * Holds one reply listing the demands the user follows: the status fields, and retvalue as a bare
 * list of RetvalueBean entries with no page object around it. Each entry pairs a demand's id,
 * title, content and price range with the poster's name, img and identity. Reading the third
 * demand's title is getRetvalue().get(2).getTitle(), one level shallower than in the page-based
 * envelopes.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the followed demands (type 3 of the follow list); retvalue is an array.
 */
public class DemandBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * A List here rather than a page bean, so there is no records level to step through. It is
     * null until setRetvalue runs.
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
     * A followed demand; id is the demand id.
     */
    public static class RetvalueBean {
        private String img;
        private double minprice;
        private double maxprice;
        private int identity;
        private String name;
        private int id;
        private String title;
        private String content;

        /**
         * Once this constructor is declared, Java adds no no-arg constructor. The eight values
         * must come in exactly this order, with the two double prices ahead of the int identity
         * and the int id. Because minprice and maxprice share a type, passing them in swapped
         * order still compiles.
         */
        public RetvalueBean(String img, double minprice, double maxprice, int identity, String name, int id,
                            String title, String content) {
            this.img = img;
            this.minprice = minprice;
            this.maxprice = maxprice;
            this.identity = identity;
            this.name = name;
            this.id = id;
            this.title = title;
            this.content = content;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public double getMinprice() {
            return minprice;
        }

        public void setMinprice(double minprice) {
            this.minprice = minprice;
        }

        public double getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(double maxprice) {
            this.maxprice = maxprice;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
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
    }
}
