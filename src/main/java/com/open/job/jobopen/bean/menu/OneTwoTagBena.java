/*
 * Holds a server reply whose payload is a list of category records, each with an id, a name, type,
 * pid, rank and flag codes and a text add time, all stored as given. Each record also has a select
 * flag that the constructor never sets, so a screen can mark entries on the very objects it lists
 * and read the mark back.
 */
package com.open.job.jobopen.bean.menu;

import java.util.List;

/**
 * Envelope for one level of the category tree; retvalue is an array.
 */
public class OneTwoTagBena {
    private Object errid;
    private String code;
    private String errdes;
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

    /**
     * Returns the held list itself, so setting select on an element through it changes this reply;
     * null until setRetvalue runs.
     */
    public List<RetvalueBean> getRetvalue() {
        return retvalue;
    }

    public void setRetvalue(List<RetvalueBean> retvalue) {
        this.retvalue = retvalue;
    }

    /**
     * A first- (type 1) or second-level (type 2) category.
     * select is the screen's own mark, not sent by the server.
     */
    public static class RetvalueBean {
        private int id;
        private String classname;
        private int type;
        private int pid;
        private int rank;
        private String addtime;
        private int flag;
        /**
         * Starts false for every record built by the constructor; nothing here clears other
         * records when one is set to true, so single-choice behaviour is up to the caller.
         */
        private boolean select;

        /**
         * The only constructor: five of its seven parameters are int, so type and pid swapped
         * still compile; no check ties pid to an existing id or limits type to particular values.
         */
        public RetvalueBean(int id, String classname, int type, int pid, int rank, String addtime, int flag) {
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
