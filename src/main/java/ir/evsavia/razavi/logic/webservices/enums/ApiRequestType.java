/*
 * Rate/action kinds sent with AddRate (seeing or sharing a hadith, inviting others).
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum ApiRequestType {
    SEE_HADITH,
    SHARE_HADITH,
    INVITE_OTHER
}
