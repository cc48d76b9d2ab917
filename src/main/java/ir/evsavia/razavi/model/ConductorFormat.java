/*
 * Describes one conductor format option with a selection flag, used to mark which formats are
 * chosen in a list.
 */
package ir.evsavia.razavi.model;

public class ConductorFormat {

    private int formatId;
    private String formatTitle;
    private boolean isSelect;

    /**
     * Package-private, so code outside this package can create instances only through the copy
     * constructor.
     */
    ConductorFormat() {
    }

    public int getFormatId() {
        return formatId;
    }

    public String getFormatTitle() {
        return formatTitle;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setFormatId(int formatId) {
        this.formatId = formatId;
    }

    public void setFormatTitle(String formatTitle) {
        this.formatTitle = formatTitle;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Copies all three fields, so toggling isSelect on the copy leaves the source unchanged. A
     * null argument throws NullPointerException.
     */
    public ConductorFormat(ConductorFormat format) {
        this.formatId = format.getFormatId();
        this.formatTitle = format.getFormatTitle();
        this.isSelect = format.isSelect();
    }
}
