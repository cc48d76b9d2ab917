package ir.evsavia.razavi.model.database;

import io.realm.b;
import io.realm.t;
import io.realm.x;
import io.realm.z;

public class MyMigration implements t {
    @Override
    public void migrate(b realm, long oldVersion, long newVersion) {
        if (oldVersion == newVersion)
            return;
        z schema = realm.l();
        if (oldVersion == 0) {
            schema.c("HadithAndVerse").a("mId", long.class).b("mId").c("mId")
                    .a("mArabicText", String.class)
                    .a("mPersianText", String.class)
                    .a("mSource", String.class)
                    .a("mTime", long.class)
                    .a("mType", int.class)
                    .a("isDeleted", boolean.class).a("isBookmarked", boolean.class);
            oldVersion++;
        }

        if (oldVersion == 1) {
            if (!schema.d("ServerMessage").k("mShortDescription")) {
                schema.d("ServerMessage").a("mShortDescription", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 2) {
            if (!schema.d("HadithAndVerse").k("mNarrator")) {
                schema.d("HadithAndVerse").a("mNarrator", String.class);
            }
            oldVersion++;
        }

        if (oldVersion == 3) {
            if (!schema.d("ServerMessage").k("mMessageType")) {
                schema.d("ServerMessage").a("mMessageType", int.class);
            }
            oldVersion++;
        }
        if (oldVersion == 4) {
            if (!schema.d("ServerMessage").k("mMessageContentType")) {
                schema.d("ServerMessage").a("mMessageContentType", int.class);
            }
            oldVersion++;
        }
        if (oldVersion == 5) {
            if (!schema.d("ServerMessage").k("endDate")) {
                schema.d("ServerMessage").a("endDate", int.class);
            }
        }
    }
}
