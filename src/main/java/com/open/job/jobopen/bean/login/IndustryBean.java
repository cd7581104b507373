/*
 * Carries a status reply together with one page of industry rows, nested three levels deep.
 * IndustryBean holds the status fields and a RetvalueBean, and that RetvalueBean holds the list of
 * RecordsBean rows. Reaching one industry's name therefore takes
 * getRetvalue().getRecords().get(i).getName(). Both retvalue and records stay null until their
 * setters fill them, so each step of that chain needs a null check.
 */
package com.open.job.jobopen.bean.login;

import java.util.List;

/**
 * Envelope for the industry list.
 */
public class IndustryBean {
    /**
     * Typed Object rather than a number or a string, so it takes any value assigned to it without
     * conversion; check its runtime type with instanceof before treating it as either.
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

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * One industry.
         */
        public static class RecordsBean {
            private int id;
            private String name;
            private int flag;
            private String addtime;

            /**
             * Declaring this constructor means Java adds no implicit no-arg constructor, so every
             * row built in code must supply all four values at once, in this order.
             */
            public RecordsBean(int id, String name, int flag, String addtime) {
                this.id = id;
                this.name = name;
                this.flag = flag;
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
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
