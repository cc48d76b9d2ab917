/*
 * Holds two distinct integer ids; each value must stay unique among the ids used with it.
 */
package ir.evsavia.razavi.model;

public class LoaderIdentifiers {
    public static final int ID_CONTACTS_LIST_FRAGMENT = 1001;
    public static final int ID_CONTACTS_CACHE = 1002;
}
