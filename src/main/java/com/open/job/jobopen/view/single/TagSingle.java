/*
 * Holds one process-wide list of selected tags, created lazily on the first getInstance call.
 * Adding, deleting by index, the membership check and clearing all act on that single list.
 */
package com.open.job.jobopen.view.single;

import com.open.job.jobopen.bean.login.TagSelectBean;

import java.util.ArrayList;
import java.util.List;

public class TagSingle {
    private List<TagSelectBean> list = new ArrayList<>();
    private static TagSingle tagSingle = null;

    public TagSingle() {
    }

    public static TagSingle getInstance() {
        if (tagSingle == null) {
            synchronized (WorksSingle.class) {
                if (tagSingle == null) {
                    tagSingle = new TagSingle();
                }
            }
        }
        return tagSingle;
    }

    public void delete(int i) {
        list.remove(i);
    }

    public void addTag(TagSelectBean tag) {
        list.add(tag);
    }

    public List<TagSelectBean> getWorksList() {
        return list;
    }

    /**
     * contains relies on TagSelectBean's equals. Without an override, it matches only the very
     * same object that was added.
     */
    public boolean getTag(TagSelectBean tagSelectBean){
        return list.contains(tagSelectBean);
    }

    public void clearList() {
        list.clear();
    }

}
