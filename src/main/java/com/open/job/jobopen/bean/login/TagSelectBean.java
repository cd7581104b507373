package com.open.job.jobopen.bean.login;

/**
 * A skill tag the user picked: its name and id.
 * Two picks of the same tag are equal, so TagSingle.getTag finds a tag already chosen.
 */
public class TagSelectBean {
    private String name;
    private int id;

    public TagSelectBean(String name, int id) {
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

    /**
     * id and name feed equals and hashCode. Changing either while the bean is in a HashSet, or is
     * a HashMap key, leaves it unfindable.
     */
    public void setId(int id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TagSelectBean)) {
            return false;
        }
        TagSelectBean other = (TagSelectBean) o;
        // Both id and name must match, so the same id under another name counts as a different
        // tag. A null name equals only a null name.
        return id == other.id && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields as equals, so equal picks hash alike; id 2 with a null name
        // gives 62.
        return 31 * id + (name == null ? 0 : name.hashCode());
    }
}
