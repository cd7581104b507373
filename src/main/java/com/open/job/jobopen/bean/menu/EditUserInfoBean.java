/*
 * Holds the reply that carries the signed-in user's own profile. It has the status fields plus one
 * RetvalueBean holding a flat set of string and int profile fields and two nested lists: skill
 * tags as LabelBean items and work cases as ExampleBean items. Every getter returns the stored
 * value directly and every setter overwrites it. A value changed through a setter is therefore
 * exactly what the next getter call returns, and lists handed out are the bean's own lists rather
 * than copies.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the user's own profile.
 */
public class EditUserInfoBean {
    /**
     * Declared as Object, so it stores any value type unchanged; inspect its runtime type before
     * reading it as a number or as text.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null until setRetvalue runs; check it before calling any profile getter through
     * getRetvalue().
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
     * The signed-in user's profile. type is the industry name and typeid its id; idcard 0 means not verified;
     * label holds the skill tags and example the work cases.
     */
    public static class RetvalueBean {
        private String type;
        private int typeid;
        private String img;
        /**
         * A second field named code, separate from the envelope's own code. The two are reached
         * through different objects: getCode() on EditUserInfoBean, and getRetvalue().getCode() on
         * the profile. Setting one does not touch the other.
         */
        private String code;
        private String address;
        private String profile;
        private String quaName;
        private int team;
        private int follow;
        private String jobImg;
        private int addressid;
        private int footprint;
        private int idcard;
        private String quaImg;
        private String name;
        private int member;
        private String tel;
        private int id;
        private String bgp;
        private int identity;
        private int integral;
        private List<LabelBean> label;
        private List<ExampleBean> example;

        /**
         * Takes all 23 fields in declaration order. Runs of ints share a type, such as team and
         * follow, or addressid, footprint and idcard. An argument placed one slot off within such
         * a run still compiles and lands in the wrong field. With this constructor declared there
         * is no implicit no-arg constructor, so a profile cannot be built in code without
         * supplying all 23 values, though null is accepted for each reference parameter.
         */
        public RetvalueBean(String type, int typeid, String img, String code, String address, String profile,
                            String quaName, int team, int follow, String jobImg, int addressid,
                            int footprint, int idcard, String quaImg, String name, int member, String tel,
                            int id, String bgp, int identity, int integral, List<LabelBean> label,
                            List<ExampleBean> example) {
            this.type = type;
            this.typeid = typeid;
            this.img = img;
            this.code = code;
            this.address = address;
            this.profile = profile;
            this.quaName = quaName;
            this.team = team;
            this.follow = follow;
            this.jobImg = jobImg;
            this.addressid = addressid;
            this.footprint = footprint;
            this.idcard = idcard;
            this.quaImg = quaImg;
            this.name = name;
            this.member = member;
            this.tel = tel;
            this.id = id;
            this.bgp = bgp;
            this.identity = identity;
            this.integral = integral;
            this.label = label;
            this.example = example;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProfile() {
            return profile;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public String getQuaName() {
            return quaName;
        }

        public void setQuaName(String quaName) {
            this.quaName = quaName;
        }

        public int getTeam() {
            return team;
        }

        public void setTeam(int team) {
            this.team = team;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getJobImg() {
            return jobImg;
        }

        public void setJobImg(String jobImg) {
            this.jobImg = jobImg;
        }

        public int getAddressid() {
            return addressid;
        }

        public void setAddressid(int addressid) {
            this.addressid = addressid;
        }

        public int getFootprint() {
            return footprint;
        }

        public void setFootprint(int footprint) {
            this.footprint = footprint;
        }

        public int getIdcard() {
            return idcard;
        }

        public void setIdcard(int idcard) {
            this.idcard = idcard;
        }

        public String getQuaImg() {
            return quaImg;
        }

        public void setQuaImg(String quaImg) {
            this.quaImg = quaImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMember() {
            return member;
        }

        public void setMember(int member) {
            this.member = member;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getBgp() {
            return bgp;
        }

        public void setBgp(String bgp) {
            this.bgp = bgp;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        /**
         * Returns the stored tag list itself, so adding or removing a LabelBean through it changes
         * this profile object in place.
         */
        public List<LabelBean> getLabel() {
            return label;
        }

        /**
         * Stores the given list reference without copying, so the caller and this profile then
         * share one list.
         */
        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public List<ExampleBean> getExample() {
            return example;
        }

        /**
         * Stores the given list reference as is, so later edits to the caller's list of cases are
         * seen through getExample.
         */
        public void setExample(List<ExampleBean> example) {
            this.example = example;
        }

        /**
         * A work case: a titled picture.
         */
        public static class ExampleBean {
            private int id;
            private int uid;
            private String title;
            private String url;
            private int flag;
            private String addtime;

            /**
             * Requires all six values, in this order, since no no-arg constructor exists. A case
             * built in code must therefore be given an id, uid, flag and addtime alongside its
             * title and url. id, uid and flag are adjacent ints in this list, so a swap among them
             * compiles silently.
             */
            public ExampleBean(int id, int uid, String title, String url, int flag, String addtime) {
                this.id = id;
                this.uid = uid;
                this.title = title;
                this.url = url;
                this.flag = flag;
                this.addtime = addtime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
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

        /**
         * A skill tag.
         */
        public static class LabelBean {
            private String classname;
            private int id;

            /**
             * The tag text sits in classname, not in name. TagSelectBean holds a string and an int
             * id under name and id, so moving a tag between the two types means mapping classname
             * to name by hand.
             */
            public LabelBean(String classname, int id) {
                this.classname = classname;
                this.id = id;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
