/*
 * Holds the reply that carries the whole skill tag tree in two levels: status fields around a list
 * whose entries each pair one first-level tag with its second-level tags. The nesting gives the
 * tree, and each second-level tag also holds its parent's id in pid, so a tag with pid 7 sits
 * under the first-level tag whose id is 7. The nested types can also be built through all-argument
 * constructors, which keep the passed values as given.
 */
package com.open.job.jobopen.bean.login;

import java.util.List;

/**
 * Envelope for the skill tag tree; retvalue is an array of first-level tags.
 */
public class AllTagBean {
    /**
     * Typed as Object, so any JSON value fits here.
     */
    private Object errid;
    private String code;
    private String errdes;
    /**
     * One entry per first-level tag; it is null when the key is absent.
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
     * A first-level tag (clone) with its second-level tags (listtwoclass).
     */
    public static class RetvalueBean {
        private CloneBean clone;
        /**
         * Null when the key is absent, so check it before iterating.
         */
        private List<ListtwoclassBean> listtwoclass;

        /**
         * Keeps the given tag and list as they are, so the list is shared with the caller rather
         * than copied.
         */
        public RetvalueBean(CloneBean clone, List<ListtwoclassBean> listtwoclass) {
            this.clone = clone;
            this.listtwoclass = listtwoclass;
        }

        public CloneBean getClone() {
            return clone;
        }

        public void setClone(CloneBean clone) {
            this.clone = clone;
        }

        public List<ListtwoclassBean> getListtwoclass() {
            return listtwoclass;
        }

        public void setListtwoclass(List<ListtwoclassBean> listtwoclass) {
            this.listtwoclass = listtwoclass;
        }

        /**
         * The first-level tag.
         */
        public static class CloneBean {
            private int id;
            private String classname;
            private int type;
            private int pid;
            private int rank;
            /**
             * Raw server text; it is not parsed here.
             */
            private String addtime;
            /**
             * An int flag that this class gives no meaning; it is 0 when unset.
             */
            private int flag;

            /**
             * Of the seven arguments, id, type, pid and rank are all ints, so passing them in the
             * wrong order still compiles and mixes the values.
             */
            public CloneBean(int id, String classname, int type, int pid, int rank, String addtime,
                             int flag) {
                this.id = id;
                this.classname = classname;
                this.type = type;
                this.pid = pid;
                this.rank = rank;
                this.addtime = addtime;
                this.flag = flag;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public int getFlag() {
                return flag;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }
        }

        /**
         * A second-level tag; pid is its first-level tag's id.
         */
        public static class ListtwoclassBean {
            private int id;
            private String classname;
            /**
             * Repeats the parent link that the nesting already gives. When building a tree by
             * hand, set it to the clone's id; nothing here checks that the two agree.
             */
            private int pid;

            /**
             * Stores the id, name and pid as given. id and pid are both ints, so swapping them
             * still compiles.
             */
            public ListtwoclassBean(int id, String classname, int pid) {
                this.id = id;
                this.classname = classname;
                this.pid = pid;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassname() {
                return classname;
            }

            public void setClassname(String classname) {
                this.classname = classname;
            }

            public int getPid() {
                return pid;
            }

            public void setPid(int pid) {
                this.pid = pid;
            }
        }
    }
}
