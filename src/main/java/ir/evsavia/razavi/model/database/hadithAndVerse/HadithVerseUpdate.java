/*
 * Mutable holder for one record's eight fields. It can be filled field by field, copied from a
 * HadithVerse through each of its getters, or built by a constructor that swaps chosen arguments
 * for defaults.
 */
package ir.evsavia.razavi.model.database.hadithAndVerse;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HadithVerseUpdate {
    private boolean active;
    private String arabicText;
    private long id;
    private String narrator;
    private String persianText;
    private String source;
    private long time;
    private int type;

    /**
     * Mask 255 sets all eight bits, so every argument passed here is replaced: id, time and type
     * become 0, the strings become null, and active becomes true even though false is passed.
     */
    public HadithVerseUpdate() {
        this(0L, null, null, null, 0L, 0, false, null, 255, null);
    }

    public final boolean getActive() {
        return this.active;
    }

    public final String getArabicText() {
        return this.arabicText;
    }

    public final long getId() {
        return this.id;
    }

    public final String getNarrator() {
        return this.narrator;
    }

    public final String getPersianText() {
        return this.persianText;
    }

    public final String getSource() {
        return this.source;
    }

    public final long getTime() {
        return this.time;
    }

    public final int getType() {
        return this.type;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public final void setArabicText(String arabicText) {
        this.arabicText = arabicText;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setNarrator(String narrator) {
        this.narrator = narrator;
    }

    public final void setPersianText(String persianText) {
        this.persianText = persianText;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final void setType(int type) {
        this.type = type;
    }

    /**
     * Stores the arguments exactly as given; each of the other constructors ends by calling this
     * one.
     */
    public HadithVerseUpdate(long id, String arabicText, String persianText, String source, long time, int type, boolean active, String narrator) {
        this.id = id;
        this.arabicText = arabicText;
        this.persianText = persianText;
        this.source = source;
        this.time = time;
        this.type = type;
        this.active = active;
        this.narrator = narrator;
    }

    // Each set bit in defaultsMask replaces the matching argument with its default value.
    public HadithVerseUpdate(long id, String arabicText, String persianText, String source, long time, int type, boolean active, String narrator, int defaultsMask, DefaultConstructorMarker marker) {
        // The defaults are 0 for numbers, null for strings and true for active. For example, mask
        // 0x41 defaults only id and active and keeps the other six arguments. The marker argument
        // is not read.
        this((defaultsMask & 1) != 0 ? 0L : id, (defaultsMask & 2) != 0 ? null : arabicText,
                (defaultsMask & 4) != 0 ? null : persianText, (defaultsMask & 8) != 0 ? null : source,
                (defaultsMask & 0x10) != 0 ? 0L : time, (defaultsMask & 0x20) != 0 ? 0 : type,
                (defaultsMask & 0x40) != 0 ? true : active, (defaultsMask & 0x80) != 0 ? null : narrator);
    }

    /**
     * Copies every field from the given HadithVerse; a null argument throws NullPointerException
     * at the first getter call.
     */
    public HadithVerseUpdate(HadithVerse hadithVerse) {
        this(hadithVerse.getId(), hadithVerse.getArabicText(), hadithVerse.getPersianText(), hadithVerse.getSource(), hadithVerse.getTime(), hadithVerse.getType(), hadithVerse.getActive(), hadithVerse.getNarrator());
    }
}
