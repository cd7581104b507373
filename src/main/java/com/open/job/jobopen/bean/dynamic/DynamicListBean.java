/*
 * Holds one page of posts as the server returns it: status fields around a page object, whose
 * records list holds the posts. Each post carries its author, text, type, counts, a list of
 * picture URLs, the users who liked it and its comments; the likers and comments are nested as
 * UsersBean and CommentBean. These objects are either filled field by field or built through
 * all-argument constructors, which store the given lists directly rather than copying them.
 */
package com.open.job.jobopen.bean.dynamic;

import java.util.List;

/**
 * Envelope for a page of posts.
 */
public class DynamicListBean {
    /**
     * Typed as Object, so the field takes whatever JSON value arrives.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Null when the payload omits it, and callers reach records only through this object.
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
        /**
         * One entry per post on the page. It is null rather than empty when the key is absent, so
         * check it before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A post: type 1 text, 2 text with pictures (imgs), 3 video; users liked it; ispraise 1 if I did.
         */
        public static class RecordsBean {
            /**
             * A count kept apart from the comment list. Adding to comment does not change this
             * number, and neither updates the other.
             */
            private int comment_num;
            /**
             * A single URL string, separate from the imgs list that type 2 posts read their
             * pictures from.
             */
            private String img;
            private int type;
            private String content;
            private int uid;
            /**
             * Held as a double, so 12.5 stays 12.5, but sums of such values pick up binary
             * rounding.
             */
            private double price;
            /**
             * The raw string the server sent; nothing here parses it into a date.
             */
            private String addtime;
            /**
             * A like count kept apart from users. Liking a post means changing praise_num,
             * ispraise and users separately, because no setter updates the others.
             */
            private int praise_num;
            private String name;
            private int id;
            /**
             * An int, not a boolean: compare it with 1. It is 0 when it is unset.
             */
            private int ispraise;
            private int status;
            /**
             * Picture URLs. They may be null or empty for posts that are not type 2, so check the
             * list before reading an index.
             */
            private List<String> imgs;
            private List<UsersBean> users;
            /**
             * The comments held with the post; their number need not equal comment_num.
             */
            private List<CommentBean> comment;

            /**
             * Stores every argument as given, including the three lists, so the post shares those
             * list objects with the caller.
             */
            public RecordsBean(int comment_num, String img, int type, String content, int uid, double price,
                               String addtime, int praise_num, String name, int id, int ispraise, int status,
                               List<String> imgs, List<UsersBean> users, List<CommentBean> comment) {
                this.comment_num = comment_num;
                this.img = img;
                this.type = type;
                this.content = content;
                this.uid = uid;
                this.price = price;
                this.addtime = addtime;
                this.praise_num = praise_num;
                this.name = name;
                this.id = id;
                this.ispraise = ispraise;
                this.status = status;
                this.imgs = imgs;
                this.users = users;
                this.comment = comment;
            }

            public int getComment_num() {
                return comment_num;
            }

            public void setComment_num(int comment_num) {
                this.comment_num = comment_num;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public int getPraise_num() {
                return praise_num;
            }

            public void setPraise_num(int praise_num) {
                this.praise_num = praise_num;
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

            public int getIspraise() {
                return ispraise;
            }

            public void setIspraise(int ispraise) {
                this.ispraise = ispraise;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }

            public List<UsersBean> getUsers() {
                return users;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            public List<CommentBean> getComment() {
                return comment;
            }

            public void setComment(List<CommentBean> comment) {
                this.comment = comment;
            }

            /**
             * A user who liked the post.
             */
            public static class UsersBean {
                private String name;
                private int id;

                public UsersBean(String name, int id) {
                    this.name = name;
                    this.id = id;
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
            }

            /**
             * A comment by name1 (uid1); a reply to name2 (uid2) when name2 is not empty.
             */
            public static class CommentBean {
                /**
                 * Held as a String while uid1 is an int, so comparing the two ids needs a
                 * conversion first, e.g. Integer.parseInt(uid2) == uid1.
                 */
                private String uid2;
                private int uid1;
                /**
                 * Check for both null and empty, because an unset field is null rather than empty.
                 */
                private String name2;
                private String name1;
                private String content;

                /**
                 * The arguments come in the order uid2, uid1, name2, name1, content, so the reply
                 * target comes before the author. The two name Strings can be swapped without a
                 * compile error.
                 */
                public CommentBean(String uid2, int uid1, String name2, String name1, String content) {
                    this.uid2 = uid2;
                    this.uid1 = uid1;
                    this.name2 = name2;
                    this.name1 = name1;
                    this.content = content;
                }

                public String getUid2() {
                    return uid2;
                }

                public void setUid2(String uid2) {
                    this.uid2 = uid2;
                }

                public int getUid1() {
                    return uid1;
                }

                public void setUid1(int uid1) {
                    this.uid1 = uid1;
                }

                public String getName2() {
                    return name2;
                }

                public void setName2(String name2) {
                    this.name2 = name2;
                }

                public String getName1() {
                    return name1;
                }

                public void setName1(String name1) {
                    this.name1 = name1;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
