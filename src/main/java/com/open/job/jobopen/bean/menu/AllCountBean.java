/*
 * Holds a response whose nested RetvalueBean carries three int counts, with errid typed as String
 * as in UserInfoBean. Values pass in through the constructor or setters and out through getters,
 * with no checks and no derived totals.
 */
package com.open.job.jobopen.bean.menu;

public class AllCountBean {
    private String errid;
    private String code;
    private String errdes;
    private RetvalueBean retvalue;

    public String getErrid() {
        return errid;
    }

    public void setErrid(String errid) {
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
        private int followCount;
        private int fansCount;
        private int demandCount;

        /**
         * Order is followCount, fansCount, demandCount; all three are ints, so a swapped argument
         * compiles and is stored in the wrong field. Negative values are accepted as given.
         */
        public RetvalueBean(int followCount, int fansCount, int demandCount) {
            this.followCount = followCount;
            this.fansCount = fansCount;
            this.demandCount = demandCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getDemandCount() {
            return demandCount;
        }

        /**
         * Overwrites the stored count; nothing here increments it or keeps it in step with the
         * other two.
         */
        public void setDemandCount(int demandCount) {
            this.demandCount = demandCount;
        }
    }
}
