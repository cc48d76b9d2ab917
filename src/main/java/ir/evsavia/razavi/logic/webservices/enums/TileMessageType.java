/*
 * The home tile a tile message belongs to; the request sends its ordinal, the answer its name.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum TileMessageType {
    LIVE,
    MAP,
    DEVOTION,
    MEHMANSARA,
    KHADEM,
    REGISTRATION,
    REPORT,
    EDUCATION,
    PROFILE,
    MESSAGE,
    MAIN
}
