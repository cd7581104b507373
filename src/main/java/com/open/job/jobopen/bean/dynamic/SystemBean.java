/*
 * Holds a page of system messages: status fields around a page object whose records list holds the
 * messages. Each message has an id, a type code, a title, content, a time as server text, a user
 * id and a msg_id kept as a string. The type sets how a message is handled, as the nested class's
 * comment notes.
 */
package com.open.job.jobopen.bean.dynamic;

import java.util.List;

/**
 * Envelope for a page of system messages.
 */
public class SystemBean {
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
     * One page; records holds its rows.
     */
    public static class RetvalueBean {
        /**
         * Null rather than empty when the page has no records key, so check it before looping.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * A system message; type 2 is a plain notice, 3 and 4 are about phone orders.
         */
        public static class RecordsBean {
            private int uid;
            private String addtime;
            private int id;
            private String title;
            /**
             * Kept as a String apart from the int id, so the two cannot be compared without a
             * conversion.
             */
            private String msg_id;
            private String content;
            /**
             * Values other than 2, 3 and 4 also fit in this int, so code that switches on type
             * does nothing for them unless it covers them.
             */
            private int type;

            /**
             * The arguments come in the order uid, addtime, id, title, msg_id, content, type.
             * Three Strings follow one another (title, msg_id, content), so they can be swapped
             * without a compile error.
             */
            public RecordsBean(int uid, String addtime, int id, String title, String msg_id, String content,
                               int type) {
                this.uid = uid;
                this.addtime = addtime;
                this.id = id;
                this.title = title;
                this.msg_id = msg_id;
                this.content = content;
                this.type = type;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public void setMsg_id(String msg_id) {
                this.msg_id = msg_id;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
