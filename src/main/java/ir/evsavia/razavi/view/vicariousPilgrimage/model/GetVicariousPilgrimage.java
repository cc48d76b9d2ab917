/*
 * One entry of the list in a GetVicariousPilgrimageModel reply, published by
 * VicariousPilgrimageViewModel through its LiveData. The fields lack @SerializedName, so Gson
 * matches JSON keys to these exact field names and builds intent as a nested GetPilgrimageIntent.
 */
package ir.evsavia.razavi.view.vicariousPilgrimage.model;

public class GetVicariousPilgrimage {
    /**
     * Dates are raw long numbers with no unit or conversion applied here; a key missing from the
     * reply leaves 0.
     */
    private long doneDate;
    private long id;
    /**
     * Null when the reply has no intent object, so callers of getIntent must check it before
     * reading its texts.
     */
    private GetPilgrimageIntent intent;
    private String name;
    private String pilgrimageText;
    private long requestDate;
    private boolean self;
    /**
     * Raw int with no mapping to meanings here; like self, it keeps its default (0 or false) when
     * the key is absent.
     */
    private int status;

    public long getDoneDate() {
        return doneDate;
    }

    public long getId() {
        return id;
    }

    public GetPilgrimageIntent getIntent() {
        return intent;
    }

    public String getName() {
        return name;
    }

    public String getPilgrimageText() {
        return pilgrimageText;
    }

    public long getRequestDate() {
        return requestDate;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSelf() {
        return self;
    }

    public void setDoneDate(long doneDate) {
        this.doneDate = doneDate;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntent(GetPilgrimageIntent intent) {
        this.intent = intent;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPilgrimageText(String pilgrimageText) {
        this.pilgrimageText = pilgrimageText;
    }

    public void setRequestDate(long requestDate) {
        this.requestDate = requestDate;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
