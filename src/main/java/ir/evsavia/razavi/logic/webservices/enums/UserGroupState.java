/*
 * A member's state in a group; the server sends its ordinal (values()[state]).
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum UserGroupState {
    PEND,
    ACCEPT
}
