/*
 * Immutable pair of a nullable Integer id and a name; toString returns the name alone, so lists
 * show just the name.
 */
package ir.evsavia.razavi.model.database.models;

public class PrayersList {
    private Integer id;
    private String name;

    public PrayersList(Integer id, String name) {
        this.id = id;
        this.name = name;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
