// Stand-in for Realm Java (io.realm): the served Realm library needs its native engine, which exists only for
// Android devices. This keeps the objects in memory for the life of the process, with the query members the app
// calls, so that the code that stores messages and hadith runs on the JVM host.
package io.realm;

public class RealmConfiguration {
    private final long schemaVersion;

    RealmConfiguration(long schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        private long schemaVersion;

        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion);
        }
    }
}
