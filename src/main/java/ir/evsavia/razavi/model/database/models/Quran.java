/*
 * Holds one verse record as a plain mutable bean: every field is public, so callers may read and
 * write them directly or through the accessors, which add no checks or conversions. Only setActive
 * and setTime return the instance for chaining, while the other setters return nothing.
 */
package ir.evsavia.razavi.model.database.models;

public class Quran {

    public String arabic;
    public String audio;
    public Integer chapter;
    public Integer hizb;
    public Integer id;
    public Integer juz;
    public Integer page;
    public String text_clean;
    /**
     * Unlike the boxed Integer fields, which stay null until set, time is a primitive long and
     * active a primitive boolean, so a fresh instance starts with 0 and false.
     */
    public long time;
    public String translate;
    public Integer verse;
    public boolean active;

    public Quran() {

    }

    public String getArabic() {
        return arabic;
    }

    public String getAudio() {
        return audio;
    }

    public Integer getChapter() {
        return chapter;
    }

    public Integer getHizb() {
        return hizb;
    }

    public Integer getId() {
        return id;
    }

    public Integer getJuz() {
        return juz;
    }

    public Integer getPage() {
        return page;
    }

    public String getText_clean() {
        return text_clean;
    }

    public long getTime() {
        return time;
    }

    public String getTranslate() {
        return translate;
    }

    public Integer getVerse() {
        return verse;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Returns this, so a call such as new Quran().setActive(true).setTime(t) can build and flag a
     * record in one expression.
     */
    public Quran setActive(boolean active) {
        this.active = active;
        return this;
    }


    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }

    public void setHizb(Integer hizb) {
        this.hizb = hizb;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setJuz(Integer juz) {
        this.juz = juz;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setText_clean(String text_clean) {
        this.text_clean = text_clean;
    }

    public Quran setTime(long time) {
        this.time = time;
        return this;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public void setVerse(Integer verse) {
        this.verse = verse;
    }
}
