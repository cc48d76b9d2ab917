/*
 * Kind of a server message (the name from the server, the ordinal in the local store); LINK messages open online.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum MessageType {
    TEXT,
    LINK
}
