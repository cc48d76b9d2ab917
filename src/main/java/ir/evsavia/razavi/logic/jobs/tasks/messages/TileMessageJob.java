/*
 * Asks for the bottom messages of one screen, naming the screen by its TileMessageType and this
 * client as Android, and delivers the list of results in a TilesMessageEvent.
 */
package ir.evsavia.razavi.logic.jobs.tasks.messages;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.jobs.events.TilesMessageEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.enums.ClientType;
import ir.evsavia.razavi.logic.webservices.enums.TileMessageType;
import ir.evsavia.razavi.logic.webservices.models.GetTilesMessageModel;
import ir.evsavia.razavi.logic.webservices.models.GetTilesMessagesArgs;

/** Asks for the messages shown at the bottom of one screen (tile) of the Android app. */
public class TileMessageJob extends Job {
    public static final String ROUTE = "TileMessage/GetTilesMessages";
    private final TileMessageType tileType;

    public TileMessageJob(int jobId, TileMessageType tileType) {
        super(jobId);
        this.tileType = tileType;
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // The client type is fixed to ANDROID; only the tile type differs between jobs.
        GetTilesMessageModel model = ApiClient.getInstance(context)
                .post(ROUTE, new GetTilesMessagesArgs(tileType, ClientType.ANDROID), GetTilesMessageModel.class);
        // Only the message results leave the job, not the rest of the model.
        return new TilesMessageEvent(getJobId(), model.getTilesMessageResults());
    }
}
