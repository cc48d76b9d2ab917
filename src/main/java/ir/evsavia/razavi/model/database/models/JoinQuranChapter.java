/*
 * Row of Quran text joined with its chapter's name. It carries chapter, verse, page, juz and hizb
 * numbers, Arabic text, a translation, a cleaned text, an audio reference and a time value. Fields
 * are public and are also reached through getters and setters, and the Integer ones stay null
 * until set.
 */
package ir.evsavia.razavi.model.database.models;

public class JoinQuranChapter {
    public String name;
    public Integer getVerse()
    {
        return verse;
    }
    public Integer juz;
    public Integer hizb;
    public Integer chapter;
    public Integer getId() {
        return id;
    }
    public Integer id;
    /**
     * Boxed Integer returned as is by getVerse, so a caller that unboxes it while unset gets a
     * NullPointerException.
     */
    public Integer verse;
    public Integer page;
    public String arabic;
    public String translate;
    public String text_clean;
    public String getName() {
        return name;
    }
    public Integer getJuz() {
        return juz;
    }
    public Integer getHizb() {
        return hizb;
    }
    public Integer getChapter() {
        return chapter;
    }
    public Integer getPage() {
        return page;
    }
    public long getTime() {
        return time;
    }
    public String getArabic() {
        return arabic;
    }
    public String getTranslate() {
        return translate;
    }
    public String getText_clean() {
        return text_clean;
    }
    public String getAudio() {
        return audio;
    }
    public long time;
    public String audio;
    public void setId(Integer id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setJuz(Integer juz) {
        this.juz = juz;
    }
    public void setHizb(Integer hizb) {
        this.hizb = hizb;
    }
    public void setChapter(Integer chapter) {
        this.chapter = chapter;
    }
    public void setVerse(Integer verse) {
        this.verse = verse;
    }
    public void setPage(Integer page) {
        this.page = page;
    }
    /**
     * Returns this so the time can be set in a chained call.
     */
    public JoinQuranChapter setTime(long time) {
        this.time = time;
        return this;
    }
    public void setArabic(String arabic) {
        this.arabic = arabic;
    }
    public void setTranslate(String translate) {
        this.translate = translate;
    }
    public void setText_clean(String text_clean) {
        this.text_clean = text_clean;
    }
    public void setAudio(String audio) {
        this.audio = audio;
    }
    /**
     * Writes the same name field as setName, so getName and getChapterName always return the same
     * value.
     */
    public void setChapterName(String chapterName) {
        this.name = chapterName;
    }
    public String getChapterName() {
        return name;
    }
}
