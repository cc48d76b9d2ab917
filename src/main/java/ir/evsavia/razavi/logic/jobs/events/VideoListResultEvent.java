package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetVideoListModel;

/** Result of VideoListByCategoryRequest / VideoListFavoritesRequest: a page of videos and the categories. */
public class VideoListResultEvent extends ResponseEvent {
    private final GetVideoListModel model;

    public VideoListResultEvent(int jobId, GetVideoListModel model) {
        super(jobId);
        this.model = model;
    }

    public GetVideoListModel getResponse() {
        return model;
    }
}
