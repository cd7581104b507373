/*
 * Holds a server reply whose payload nests two levels: a record with two category name strings and
 * a demand object holding the form values, read as getRetvalue().getDemand(). The demand carries
 * the two category ids apart from those names, so the id and the name for the same category are
 * set and read independently. All levels are plain holders with no checks or derived values.
 */
package com.open.job.jobopen.bean.menu;

/**
 * Envelope for a demand loaded back into the release form.
 */
public class ReleaseDemeandInfoBean {
    /**
     * Object-typed, so it holds any value including null; check its runtime type before use.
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
     * A demand to edit, with the names of its two categories.
     */
    public static class RetvalueBean {
        private String cltwoname;
        private String clonename;
        /**
         * Held by reference: getDemand returns this same object, so setter calls on it change the
         * data this record carries; null if the constructor was given null.
         */
        private DemandBean demand;

        /**
         * Takes cltwoname before clonename; both are String, so passing them in the other order
         * compiles and silently swaps the labels.
         */
        public RetvalueBean(String cltwoname, String clonename, DemandBean demand) {
            this.cltwoname = cltwoname;
            this.clonename = clonename;
            this.demand = demand;
        }

        public String getCltwoname() {
            return cltwoname;
        }

        public void setCltwoname(String cltwoname) {
            this.cltwoname = cltwoname;
        }

        public String getClonename() {
            return clonename;
        }

        public void setClonename(String clonename) {
            this.clonename = clonename;
        }

        public DemandBean getDemand() {
            return demand;
        }

        public void setDemand(DemandBean demand) {
            this.demand = demand;
        }

        /**
         * The demand; isthirdparty 1 yes, 2 no.
         */
        public static class DemandBean {
            private int id;
            private int classoneid;
            private int classtwoid;
            private String title;
            private String content;
            private double minprice;
            private double maxprice;
            /**
             * startday and endday are plain ints with no ordering check, so a pair like 10 and 3
             * is stored unchanged; the same holds for minprice above maxprice.
             */
            private int startday;
            private int endday;
            private String beizhu;
            /**
             * An int rather than a boolean, so values other than the two the class comment names
             * are stored unchanged; a reader that compares it with 1 treats every other value
             * alike.
             */
            private int isthirdparty;
            /**
             * certificate and reason are plain strings kept as given; nothing here requires either
             * to be set for any value of isthirdparty.
             */
            private String certificate;
            private String reason;

            /**
             * The only constructor: thirteen positional parameters with runs of same-typed values
             * (classoneid and classtwoid, minprice and maxprice, startday and endday), so a
             * swapped pair compiles and is stored without error.
             */
            public DemandBean(int id, int classoneid, int classtwoid, String title, String content,
                              double minprice, double maxprice, int startday, int endday, String beizhu,
                              int isthirdparty, String certificate, String reason) {
                this.id = id;
                this.classoneid = classoneid;
                this.classtwoid = classtwoid;
                this.title = title;
                this.content = content;
                this.minprice = minprice;
                this.maxprice = maxprice;
                this.startday = startday;
                this.endday = endday;
                this.beizhu = beizhu;
                this.isthirdparty = isthirdparty;
                this.certificate = certificate;
                this.reason = reason;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getClassoneid() {
                return classoneid;
            }

            public void setClassoneid(int classoneid) {
                this.classoneid = classoneid;
            }

            public int getClasstwoid() {
                return classtwoid;
            }

            public void setClasstwoid(int classtwoid) {
                this.classtwoid = classtwoid;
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

            public int getStartday() {
                return startday;
            }

            public void setStartday(int startday) {
                this.startday = startday;
            }

            public int getEndday() {
                return endday;
            }

            public void setEndday(int endday) {
                this.endday = endday;
            }

            public String getBeizhu() {
                return beizhu;
            }

            public void setBeizhu(String beizhu) {
                this.beizhu = beizhu;
            }

            public int getIsthirdparty() {
                return isthirdparty;
            }

            public void setIsthirdparty(int isthirdparty) {
                this.isthirdparty = isthirdparty;
            }

            public String getCertificate() {
                return certificate;
            }

            public void setCertificate(String certificate) {
                this.certificate = certificate;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
