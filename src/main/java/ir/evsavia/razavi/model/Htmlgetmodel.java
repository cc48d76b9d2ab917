/*
 * Carries a section number and a long last-update value, set and read through plain accessors.
 */
package ir.evsavia.razavi.model;

public class Htmlgetmodel {

    private long lastUpdate;

    private int section;

    public long getLastUpdate() {
        return lastUpdate;
    }

    public int getSection() {
        return section;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
