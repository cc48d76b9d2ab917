/*
 * Kind of a hadith/verse item; the server sends the name, the local stores keep the ordinal.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum HadithVerseType {
    HADITH,
    VERSE,
    FAVORITE,
    SLIDER
}
