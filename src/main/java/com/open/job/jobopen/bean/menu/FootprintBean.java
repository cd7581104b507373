/*
 * Holds one reply with a page of footprints: the status fields, then a RetvalueBean whose records
 * list holds RecordsBean rows, each wrapping one BodyBean. A single BodyBean class carries the
 * fields for every kind of body. Demand fields (title, content, minprice, maxprice) sit beside
 * person and company fields (name, business_name, city, industry, realname, member_status). Which
 * of these apply depends on the row's type, so reading a footprint means checking getType() first
 * and then picking fields from getBody().
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for a page of footprints.
 */
public class FootprintBean {
    /**
     * Declared as Object, so it holds whatever value is assigned; check its runtime type before
     * using it as a number or as text.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs, so getRetvalue().getRecords() needs a null check at each step.
     */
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
         * Returns the stored list itself, not a copy, so edits through it change this page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A footprint; body is a demand (type 1 person's, 2 company's) or a person (3) or company (4).
         */
        public static class RecordsBean {
            private int uid;
            private String addtime;
            private int id;
            /**
             * The body class is the same for every value of this field. So this int, not the Java
             * type of body, is what tells a demand apart from a person or a company.
             */
            private int type;
            private BodyBean body;
            /**
             * Named with an underscore, unlike the other fields, and its accessors keep it:
             * getFootprint_id and setFootprint_id. It sits beside id and uid as a third int
             * identifier, so keep the three apart when building or reading a row.
             */
            private int footprint_id;

            /**
             * Requires every value, with body fifth, between type and footprint_id. There is no
             * no-arg constructor, so a row is built in one call. body is only assigned, so null is
             * accepted here and getBody() would then return null.
             */
            public RecordsBean(int uid, String addtime, int id, int type, BodyBean body, int footprint_id) {
                this.uid = uid;
                this.addtime = addtime;
                this.id = id;
                this.type = type;
                this.body = body;
                this.footprint_id = footprint_id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public BodyBean getBody() {
                return body;
            }

            public void setBody(BodyBean body) {
                this.body = body;
            }

            public int getFootprint_id() {
                return footprint_id;
            }

            public void setFootprint_id(int footprint_id) {
                this.footprint_id = footprint_id;
            }

            /**
             * The person or demand the footprint points at.
             */
            public static class BodyBean {
                private String business_name;
                private String img;
                /**
                 * maxprice comes third and minprice twelfth, in both the fields and the
                 * constructor. Because both are doubles, the two bounds can be swapped by position
                 * without any compile error.
                 */
                private double maxprice;
                private String city;
                private String industry;
                /**
                 * A single String here, whereas the profile keeps tags as a List of LabelBean.
                 * Nothing in this class splits this text into separate tags.
                 */
                private String label;
                private String title;
                private int follow;
                private String content;
                private int praise;
                private int realname;
                private double minprice;
                /**
                 * Spelled member_status here, while the order hall row uses memberstatus. The
                 * getters differ too (getMember_status against getMemberstatus), so code shared
                 * between the two row types must map one name to the other.
                 */
                private int member_status;
                private int identity;
                private String name;
                private int id;
                private int order;

                /**
                 * Seventeen values in declaration order. They include runs of same-typed ints
                 * (praise and realname; member_status and identity; id and order) and the two
                 * doubles placed far apart, so a misplaced argument of a matching type compiles
                 * without complaint. Every reference parameter accepts null, since each one is
                 * only assigned.
                 */
                public BodyBean(String business_name, String img, double maxprice, String city,
                                String industry, String label, String title, int follow, String content,
                                int praise, int realname, double minprice, int member_status, int identity,
                                String name, int id, int order) {
                    this.business_name = business_name;
                    this.img = img;
                    this.maxprice = maxprice;
                    this.city = city;
                    this.industry = industry;
                    this.label = label;
                    this.title = title;
                    this.follow = follow;
                    this.content = content;
                    this.praise = praise;
                    this.realname = realname;
                    this.minprice = minprice;
                    this.member_status = member_status;
                    this.identity = identity;
                    this.name = name;
                    this.id = id;
                    this.order = order;
                }

                public String getBusiness_name() {
                    return business_name;
                }

                public void setBusiness_name(String business_name) {
                    this.business_name = business_name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public double getMaxprice() {
                    return maxprice;
                }

                public void setMaxprice(double maxprice) {
                    this.maxprice = maxprice;
                }

                public String getCity() {
                    return city;
                }

                public void setCity(String city) {
                    this.city = city;
                }

                public String getIndustry() {
                    return industry;
                }

                public void setIndustry(String industry) {
                    this.industry = industry;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getFollow() {
                    return follow;
                }

                public void setFollow(int follow) {
                    this.follow = follow;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public int getPraise() {
                    return praise;
                }

                public void setPraise(int praise) {
                    this.praise = praise;
                }

                public int getRealname() {
                    return realname;
                }

                public void setRealname(int realname) {
                    this.realname = realname;
                }

                public double getMinprice() {
                    return minprice;
                }

                public void setMinprice(double minprice) {
                    this.minprice = minprice;
                }

                public int getMember_status() {
                    return member_status;
                }

                public void setMember_status(int member_status) {
                    this.member_status = member_status;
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

                public int getOrder() {
                    return order;
                }

                public void setOrder(int order) {
                    this.order = order;
                }
            }
        }
    }
}
