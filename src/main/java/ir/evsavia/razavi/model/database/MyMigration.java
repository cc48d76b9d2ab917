/*
 * Applies Realm schema changes one step at a time, starting at the stored oldVersion and running
 * every later step through the one for version 5. Each step raises oldVersion so the next if block
 * matches, which is why the blocks must stay in ascending order. Steps that add a field first
 * check hasField, so a field already present is left as it is.
 */
package ir.evsavia.razavi.model.database;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class MyMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Equal versions need no schema change.
        if (oldVersion == newVersion)
            return;
        RealmSchema schema = realm.getSchema();
        // Version 0 has no HadithAndVerse class, so it is created here with mId as its indexed
        // primary key.
        if (oldVersion == 0) {
            schema.create("HadithAndVerse").addField("mId", long.class).addIndex("mId").addPrimaryKey("mId")
                    .addField("mArabicText", String.class)
                    .addField("mPersianText", String.class)
                    .addField("mSource", String.class)
                    .addField("mTime", long.class)
                    .addField("mType", int.class)
                    .addField("isDeleted", boolean.class).addField("isBookmarked", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            if (!schema.get("ServerMessage").hasField("mShortDescription")) {
                schema.get("ServerMessage").addField("mShortDescription", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 2) {
            if (!schema.get("HadithAndVerse").hasField("mNarrator")) {
                schema.get("HadithAndVerse").addField("mNarrator", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            if (!schema.get("ServerMessage").hasField("mMessageType")) {
                schema.get("ServerMessage").addField("mMessageType", int.class);
            }
            oldVersion++;
        }
        if (oldVersion == 4) {
            if (!schema.get("ServerMessage").hasField("mMessageContentType")) {
                schema.get("ServerMessage").addField("mMessageContentType", int.class);
            }
            oldVersion++;
        }
        // This last step does not increment oldVersion because no later block reads it; a new step
        // placed after it would need that increment added here.
        if (oldVersion == 5) {
            if (!schema.get("ServerMessage").hasField("endDate")) {
                schema.get("ServerMessage").addField("endDate", int.class);
            }
        }
    }
}
