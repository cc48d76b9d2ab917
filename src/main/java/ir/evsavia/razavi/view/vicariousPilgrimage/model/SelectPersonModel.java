/*
 * Holds an id, an image source string and a title. The fields are package-private, so classes in
 * this package can set them without the setters.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

public class SelectPersonModel {
    int id;
    String srcImage;
    String title;

    public int getId() {
        return id;
    }
    public String getSrcImage() {
        return srcImage;
    }
    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setSrcImage(String srcImage) {
        this.srcImage = srcImage;
    }
    public void setTitle(String title) {
        this.title = title;
    }
}
