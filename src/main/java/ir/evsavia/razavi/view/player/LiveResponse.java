/*
 * Holds the two lists LiveActivity reads after a successful fetch: the channels and the scheduled
 * programmes. Both start empty, so the getters return null only after a setter has been given
 * null.
 */
package ir.evsavia.razavi.view.player;

import java.util.ArrayList;
import java.util.List;

public class LiveResponse {
    List<Live> lives = new ArrayList<>();

    public List<Live> getLiveList() {
        return lives;
    }

    public List<LiveProgram> getLivePrograms() {
        return livePrograms;
    }

    List<LiveProgram> livePrograms = new ArrayList<>();

    public void setLiveList(List<Live> lives) {
        this.lives = lives;
    }

    public void setLivePrograms(List<LiveProgram> livePrograms) {
        this.livePrograms = livePrograms;
    }
}
