/*
 * One guide entry with an id, a section number, a title, content text and an active flag,
 * extending the shared Model type.
 */
package ir.evsavia.razavi.model;

import ir.evsavia.razavi.logic.webservices.models.Model;

public class PilgrimGuideList extends Model {

    private boolean active;
    private String content;
    private int id;
    private int section;
    private String title;

    /**
     * The boolean getter uses the get prefix, and active reads false until setActive is called.
     */
    public boolean getActive() {
        return active;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public int getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
