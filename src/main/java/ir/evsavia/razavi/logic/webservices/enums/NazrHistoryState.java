/*
 * Payment state of a past nazr (devotion), as the server names it.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum NazrHistoryState {
    SUCCESSFUL,
    PEND,
    FAILED
}
