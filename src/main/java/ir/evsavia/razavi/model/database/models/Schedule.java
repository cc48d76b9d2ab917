/*
 * An Event subtype that adds an image URL and whose constructor sets the inherited type to 2.
 */
package ir.evsavia.razavi.model.database.models;

public class Schedule extends Event {

    private String imageURL;

    public Schedule() {
        super();
        setType(2);
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
}
