/*
 * Plain holder for a chapter's clean name and an integer id, reached through getters and setters.
 */
package ir.evsavia.razavi.model.database.models;

public class Chapter {

    private String clean_name;


    private Integer id;


    public String getClean_name() {
        return clean_name;
    }

    public Integer getId() {
        return id;
    }

    public void setClean_name(String clean_name) {
        this.clean_name = clean_name;
    }

    public void setId(Integer id) {
    }
}
