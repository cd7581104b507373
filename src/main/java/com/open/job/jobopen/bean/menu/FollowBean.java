/*
 * Holds one reply listing follow relations: the status fields and retvalue as a bare list of
 * RetvalueBean entries. FansBean extends this class and adds nothing. The fans reply therefore
 * binds to exactly the same fields and entry type, and any change made here changes both replies
 * at once.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for the follow list (type 1; as FansBean, the fans); retvalue is an array.
 */
public class FollowBean {
    private Object errid;
    private String code;
    private String errdes;
    /**
     * Declared as a List of the nested FollowBean.RetvalueBean, so FansBean.getRetvalue() returns
     * items of this same type; a fan needs no class of its own.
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

    /**
     * Stores the given list reference without copying, and getRetvalue hands back that same list.
     */
    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * A follow (or, as FansBean, a fan): uid follows toid; status 0 means not followed back.
     */
    public static class RetvalueBean {
        private int fid;
        private int toid;
        private int uid;
        private String img;
        private int identity;
        private String name;
        private int status;

        /**
         * Seven values in the order fid, toid, uid, img, identity, name, status. fid, toid and uid
         * are three adjacent ints, so passing them in the wrong order still compiles. A swap
         * between toid and uid reverses the direction of the relation without any error.
         */
        public RetvalueBean(int fid, int toid, int uid, String img, int identity, String name, int status) {
            this.fid = fid;
            this.toid = toid;
            this.uid = uid;
            this.img = img;
            this.identity = identity;
            this.name = name;
            this.status = status;
        }

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getToid() {
            return toid;
        }

        public void setToid(int toid) {
            this.toid = toid;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
