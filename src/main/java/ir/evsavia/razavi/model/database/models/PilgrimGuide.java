/*
 * Pilgrimage guide entry with an id, a section number, a title, HTML content and an active flag;
 * all fields are public.
 */
package ir.evsavia.razavi.model.database.models;

public class PilgrimGuide {

    public int id;

    /**
     * گروه ضیارت
     */
    public int section;


    /**
     * عنوان ضیارت
     */
    public String title;

    /**
     * code html
     */
    public String content;


    /**
     * is Active
     */
    public boolean active;


    public int getId() {
        return id;
    }

    /**
     * getVersion and setVersion read and write the section field, and the other accessors map in
     * the same way to title, active and content.
     */
    public int getVersion() {
        return section;
    }
    public String getNamePilgrimGuide() {
        return title;
    }
    public boolean getActivation() {
        return active;
    }
    public String getHtmlCode() {
        return content;
    }



    public void setId(int id) {
        this.id = id;
    }

    public void setVersion(int version) {
        this.section = version;
    }

    public void setNamePilgrimGuide(String namePilgrimGuide) {
        this.title = namePilgrimGuide;
    }

    public void setActivation(boolean activation) {
        this.active = activation;
    }

    public void setHtmlCode(String htmlCode) {
        this.content = htmlCode;
    }
}
