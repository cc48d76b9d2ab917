/*
 * Content kind of a server message (the name from the server, the ordinal in the local store).
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum MessageContentType {
    TEXT,
    HTML
}
