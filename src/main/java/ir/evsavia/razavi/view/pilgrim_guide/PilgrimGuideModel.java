/*
 * Holds a guide entry's name, English name, version number and URL, set in the constructor and
 * read through getters; there are no setters.
 */
package ir.evsavia.razavi.view.pilgrim_guide;

public class PilgrimGuideModel {
    String name, version_number, url, ENName;

    /**
     * ENName is the last parameter but is assigned first; the argument order is name, version,
     * url, English name.
     */
    public PilgrimGuideModel(String name, String version_number, String url, String ENName) {
        this.name = name;
        this.ENName = ENName;
        this.version_number = version_number;
        this.url = url;
    }

    public String getENName() {
        return ENName;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion_number() {
        return version_number;
    }
}
