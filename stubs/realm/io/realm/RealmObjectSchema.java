// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm;

import java.util.HashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final Set<String> fields = new HashSet<>();

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        fields.add(name);
        return this;
    }

    public RealmObjectSchema addIndex(String name) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String name) {
        return this;
    }

    public boolean hasField(String name) {
        return fields.contains(name);
    }
}
