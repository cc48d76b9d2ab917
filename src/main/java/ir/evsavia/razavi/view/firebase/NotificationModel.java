package ir.evsavia.razavi.view.firebase;

/** One received notification as NotificationAdapter lists it: its title and text. */
public class NotificationModel {
    private final String title;
    private final String body;

    public NotificationModel(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
