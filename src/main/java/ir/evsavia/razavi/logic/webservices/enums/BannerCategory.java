/*
 * Where a banner is shown, as the server names it.
 */
package ir.evsavia.razavi.logic.webservices.enums;

public enum BannerCategory {
    HOME
}
