// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    public RealmObjectSchema create(String className) {
        return classes.computeIfAbsent(className, n -> new RealmObjectSchema());
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }
}
