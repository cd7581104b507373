/*
 * Holds a server reply whose payload is one page object wrapping a list of wallet entry records,
 * so reaching an entry takes getRetvalue().getRecords().get(i). Every level is a plain holder that
 * returns exactly what was last stored, and each reference level can be null, so a caller walking
 * the chain must check retvalue and records before indexing.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for a page of wallet entries.
 */
public class MoneyDetailBean {
    /**
     * Declared Object, so it keeps whatever value is stored, of any type or null.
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

    /**
     * One page; records holds its rows.
     */
    public static class RetvalueBean {
        private List<RecordsBean> records;

        /**
         * Returns the list reference held, so changes made through it show up in this page; it
         * stays null until setRecords is called, because the class declares no constructor that
         * fills it.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A wallet entry; type 1 income, 2 expense; surplusprice is the balance after it.
         */
        public static class RecordsBean {
            private int id;
            private int userid;
            private String content;
            /**
             * A plain int with no range check; any value, not only the codes the class comment
             * lists, is stored and returned unchanged.
             */
            private int type;
            private double price;
            private double surplusprice;
            private String addtime;

            /**
             * The only constructor, so a record cannot be built empty; price and surplusprice are
             * stored as given, and nothing here works out one from the other or checks that they
             * agree.
             */
            public RecordsBean(int id, int userid, String content, int type, double price,
                               double surplusprice, String addtime) {
                this.id = id;
                this.userid = userid;
                this.content = content;
                this.type = type;
                this.price = price;
                this.surplusprice = surplusprice;
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getSurplusprice() {
                return surplusprice;
            }

            public void setSurplusprice(double surplusprice) {
                this.surplusprice = surplusprice;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }
}
