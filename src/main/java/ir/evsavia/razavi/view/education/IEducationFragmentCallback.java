package ir.evsavia.razavi.view.education;

/**
 * Callback of EducationFragment: the hadith and verse menu item the user tapped.
 */
public interface IEducationFragmentCallback {
    void onEducationItemClicked(EducationFragment.EducationItemEnum itemEnum);
}
