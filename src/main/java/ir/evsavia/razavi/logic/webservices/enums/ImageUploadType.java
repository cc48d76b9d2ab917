/*
 * What an uploaded image is for: a profile avatar, a nazr (devotion) form or a people's report.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum ImageUploadType {
    AVATAR,
    NAZR,
    PEOPLE_REPORT
}
