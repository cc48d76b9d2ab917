/*
 * The client platform sent to the server (by name or ordinal).
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum ClientType {
    ANDROID
}
