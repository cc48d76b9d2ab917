package ir.evsavia.razavi.logic.jobs.events;

import java.util.ArrayList;
import java.util.List;

import ir.evsavia.razavi.model.database.hadithAndVerse.HadithVerse;

/** Result of GetHadithAndVerseJob: the hadiths and verses new or changed since the last download. */
public class HadithVersesEvent extends ResponseEvent {
    private final List<HadithVerse> hadithVerses;

    public HadithVersesEvent(int jobId, List<HadithVerse> hadithVerses) {
        super(jobId);
        this.hadithVerses = hadithVerses != null ? hadithVerses : new ArrayList<>();
    }

    public List<HadithVerse> getHadithVerses() {
        return hadithVerses;
    }

    public List<HadithVerse> getVerses() {
        return hadithVerses;
    }
}
