// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm.internal;

/** The interface of Realm's generated proxies; nothing implements it here, objects are kept as they are. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
