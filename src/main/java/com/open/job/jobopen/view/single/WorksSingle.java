/*
 * Holds one process-wide list of WorksBean items behind a lazily created instance. Callers reach
 * it through getInstance to add, remove by index, clear or read the list.
 */
package com.open.job.jobopen.view.single;

import com.open.job.jobopen.bean.WorksBean;

import java.util.ArrayList;
import java.util.List;

public class WorksSingle {
    private List<WorksBean> list = new ArrayList<>();
    private static WorksSingle worksSingle = null;

    public WorksSingle() {
    }

    public static WorksSingle getInstance() {
        if (worksSingle == null) {
            synchronized (WorksSingle.class) {
                if (worksSingle == null) {
                    worksSingle = new WorksSingle();
                }
            }
        }
        return worksSingle;
    }

    public void delete(int i) {
        list.remove(i);
    }

    public void addWorks(WorksBean image) {
        list.add(image);
    }

    /**
     * Returns the live list itself, so a change made by one caller is seen by every other user of
     * the instance.
     */
    public List<WorksBean> getWorksList() {
        return list;
    }

    public void clearList() {
        list.clear();
    }

}
