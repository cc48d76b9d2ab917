/*
 * Plain holder for the texts and image reference of a pilgrimage intent, nested as the intent
 * field of each GetVicariousPilgrimage. It has no @SerializedName annotations, so when Gson builds
 * it inside a GetVicariousPilgrimageModel reply, the JSON keys must equal these field names
 * exactly. Renaming a field silently leaves it null.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

public class GetPilgrimageIntent {
    private String doneText;
    private String doneTitle;
    private String hadithText;
    private String image;
    private String receivedText;

    public String getDoneText() {
        return doneText;
    }

    public String getDoneTitle() {
        return doneTitle;
    }

    public String getHadithText() {
        return hadithText;
    }

    public String getImage() {
        return image;
    }

    public String getReceivedText() {
        return receivedText;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setDoneTitle(String doneTitle) {
        this.doneTitle = doneTitle;
    }

    public void setHadithText(String hadithText) {
        this.hadithText = hadithText;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setReceivedText(String receivedText) {
        this.receivedText = receivedText;
    }
}
