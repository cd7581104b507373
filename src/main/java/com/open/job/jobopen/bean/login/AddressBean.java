/*
 * Holds the reply listing provinces or cities: status fields around a flat list of place rows.
 * Each row has an id, a name, a type code and a pid. A city's pid matches its province's id, so
 * cities can be grouped by matching the two: a city with pid 5 belongs to the province whose id is
 * 5.
 */
package com.open.job.jobopen.bean.login;

import java.util.List;

/**
 * Envelope for the province and city lists; retvalue is an array.
 */
public class AddressBean {
    /**
     * Typed as Object, so any JSON value fits here.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * A flat array, not a nested one; it is null when the key is absent.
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
     * A province or city; pid is the id of the province a city belongs to.
     */
    public static class RetvalueBean {
        private int id;
        private int pid;
        private String cityname;
        /**
         * Stays 0 when unset; this class gives its values no meaning.
         */
        private int type;

        public RetvalueBean(int id, int pid, String cityname, int type) {
            this.id = id;
            this.pid = pid;
            this.cityname = cityname;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPid() {
            return pid;
        }

        public void setPid(int pid) {
            this.pid = pid;
        }

        public String getCityname() {
            return cityname;
        }

        public void setCityname(String cityname) {
            this.cityname = cityname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
