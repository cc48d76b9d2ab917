package ir.evsavia.razavi.view.components;

import ir.evsavia.razavi.model.ListSetChannelVideo;

/**
 * Callback that hands one ListSetChannelVideo to its implementer.
 */
public interface ShowListCategoruContent {
    void onItemClick(ListSetChannelVideo listSetChannelVideo);
}
