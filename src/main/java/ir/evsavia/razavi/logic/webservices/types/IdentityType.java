/*
 * What a khadem checks a person by: the user's mobile number or a national code.
 */
package ir.evsavia.razavi.logic.webservices.types;

public enum IdentityType {
    USER,
    NATIONAL_CODE
}
