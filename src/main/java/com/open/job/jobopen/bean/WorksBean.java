package com.open.job.jobopen.bean;

/**
 * A work case being edited; the list is sent to the server as JSON, so the names are its keys.
 */
public class WorksBean {
    /**
     * 0 until set; renaming any field changes the key the server receives.
     */
    private int id;
    private String url;
    private String title;

    public WorksBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
