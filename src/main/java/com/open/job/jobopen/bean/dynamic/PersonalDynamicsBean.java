/*
 * Holds the reply for one user's public profile page: status fields around a single profile
 * object. The profile carries display fields (name, image, background, address, profile text), the
 * int figures follow, praise and order, whether the viewer follows this user, and a list of work
 * cases. The profile and the cases can also be built through all-argument constructors, which keep
 * the passed list and values as given.
 */
package com.open.job.jobopen.bean.dynamic;

import java.util.List;

/**
 * Envelope for someone's public profile.
 */
public class PersonalDynamicsBean {
    /**
     * Typed as Object, so any JSON value fits here.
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
     * Someone's public profile; isfollow 1 if I follow them; example holds the work cases.
     */
    public static class RetvalueBean {
        /**
         * An int flag rather than a boolean, so compare it with 1; it is 0 when unset. Neither
         * setIsfollow nor setFollow changes the other field, so updating the follow state means
         * setting both.
         */
        private int isfollow;
        private String img;
        /**
         * A field of the profile, apart from the envelope's own code field of the same name; read
         * it through getRetvalue().getCode().
         */
        private String code;
        private String address;
        private String profile;
        private String name;
        private int id;
        private int follow;
        private int praise;
        private int order;
        private String bgp;
        /**
         * The work cases in the order of the JSON array. The list is null rather than empty when
         * the key is absent, so check it before iterating.
         */
        private List<ExampleBean> example;

        /**
         * The arguments follow the field order. isfollow, id, follow, praise and order are all
         * ints, so swapping two of them still compiles and mixes up the figures.
         */
        public RetvalueBean(int isfollow, String img, String code, String address, String profile,
                            String name, int id, int follow, int praise, int order, String bgp,
                            List<ExampleBean> example) {
            this.isfollow = isfollow;
            this.img = img;
            this.code = code;
            this.address = address;
            this.profile = profile;
            this.name = name;
            this.id = id;
            this.follow = follow;
            this.praise = praise;
            this.order = order;
            this.bgp = bgp;
            this.example = example;
        }

        public int getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(int isfollow) {
            this.isfollow = isfollow;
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

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getPraise() {
            return praise;
        }

        public void setPraise(int praise) {
            this.praise = praise;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }

        public String getBgp() {
            return bgp;
        }

        public void setBgp(String bgp) {
            this.bgp = bgp;
        }

        public List<ExampleBean> getExample() {
            return example;
        }

        public void setExample(List<ExampleBean> example) {
            this.example = example;
        }

        /**
         * A work case: a titled picture.
         */
        public static class ExampleBean {
            /**
             * id names the case itself, while uid is a separate user id.
             */
            private int id;
            private int uid;
            private String title;
            private String url;
            /**
             * An int flag that this class does not interpret; it stays 0 when unset.
             */
            private int flag;
            /**
             * Raw server text; it is not parsed into a date here.
             */
            private String addtime;

            /**
             * Stores all six values as given. id and uid sit side by side as ints, so passing them
             * swapped still compiles.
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
    }
}
