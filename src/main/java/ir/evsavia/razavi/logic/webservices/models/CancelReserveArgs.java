/*
 * Request arguments wrapping one reserve id string, which getReserveId returns again.
 */
package ir.evsavia.razavi.logic.webservices.models;

public class CancelReserveArgs {

    private String reserveId;

    public CancelReserveArgs(String reserveId) {
        this.reserveId = reserveId;
    }

    public String getReserveId() {
        return reserveId;
    }
}
