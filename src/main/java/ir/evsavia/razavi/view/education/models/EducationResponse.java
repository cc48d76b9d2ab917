/*
 * Pairs a list of channels with a list of EducationContents, each reached through a getter and
 * setter. Nothing initialises the lists, so each stays null until set.
 */
package ir.evsavia.razavi.view.education.models;

import ir.evsavia.razavi.model.channels;

import java.util.List;

public class EducationResponse {

    private List<channels> channels;
    private List<EducationContents> contents;


    public List<channels> getChannels() {
        return channels;
    }

    public void setChannels(List<channels> channels) {
        this.channels = channels;
    }

    public List<EducationContents> getContents() {
        return contents;
    }

    public void setContents(List<EducationContents> contents) {
        this.contents = contents;
    }
}
