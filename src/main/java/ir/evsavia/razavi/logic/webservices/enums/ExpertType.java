/*
 * What a khadem (expert) may do, as the server names it in the expert's init answer.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum ExpertType {
    CHECK_MOBILE_PHONE_NUMBER,
    CHECK_NATIONAL_CODE,
    SEND_INVITATION,
    ENABLE_INVITATION,
    SEND_ORGANIZED_INVITATION
}
