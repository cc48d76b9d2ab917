/*
 * Android ViewModel that keeps a Repository built from the application, plus a static helper that
 * stores a PilgrimGuide's HTML without needing an instance.
 */
package ir.evsavia.razavi.view.pilgrim_guide.viewholder;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

import ir.evsavia.razavi.model.database.Repository;
import ir.evsavia.razavi.model.database.models.PilgrimGuide;

public class PilgrimGuideViewHolder extends AndroidViewModel {

    private Repository repository;

    public PilgrimGuideViewHolder(Application application) {
        super(application);
        repository = new Repository(application);
    }

    /**
     * Each call builds its own Repository from the given context rather than using an instance's
     * field.
     */
    public static void insert(Context context,PilgrimGuide pilgrimGuide) {
        Repository repository = new Repository(context);
        repository.insertHtmlCode(pilgrimGuide);
    }
}
