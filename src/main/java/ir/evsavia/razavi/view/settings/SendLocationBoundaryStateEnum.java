/*
 * Enumerates three location-sending boundary states: everywhere, holy shrine, or Mashhad.
 */
package ir.evsavia.razavi.view.settings;

public enum SendLocationBoundaryStateEnum {
    EVERY_WHERE,
    IN_HOLY_SHRINE,
    IN_MASHHAD
}
