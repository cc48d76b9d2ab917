/*
 * Stand-in for the map-style enum of the CedarMaps Android SDK (inferred; imported under its
 * obfuscated name f.c.a.c, not served by any registry).
 */
package f.c.a;

public enum c {
    VECTOR_LIGHT,
    VECTOR_DARK
}
