/*
 * Works in three steps: read the last stored message time, post it with a page size, then map each
 * reply item to a ServerMessage and save the batch through the shared ServerMessageFunctions
 * instance. The returned event carries no messages, so readers must go to the store.
 */
package ir.evsavia.razavi.logic.jobs.requests;

import android.content.Context;

import java.util.ArrayList;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.MessageListArgs;
import ir.evsavia.razavi.logic.webservices.models.MessageListModel;
import ir.evsavia.razavi.model.database.messages.ServerMessage;
import ir.evsavia.razavi.model.database.messages.ServerMessageFunctions;

/**
 * Fetches the server messages newer than the newest one stored, and stores them (with their seen
 * state) in the local message store, where the inbox and the drawer badge read them.
 */
public class GetServerMessagesJob extends Job {
    public static final String ROUTE = "Message/GetMessages";
    /**
     * Sent as the page size in the request; each run makes exactly one request.
     */
    private static final int PAGE_SIZE = 50;

    public GetServerMessagesJob(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        ServerMessageFunctions functions = ServerMessageFunctions.getInstance();
        MessageListArgs args = new MessageListArgs(functions.getLastMessageTime(context), PAGE_SIZE);
        MessageListModel model = ApiClient.getInstance(context).post(ROUTE, args, MessageListModel.class);
        ArrayList<ServerMessage> messages = new ArrayList<>();
        // A reply without a result list is handled like an empty one rather than failing.
        if (model.getResults() != null) {
            for (MessageListModel.MessageListResult item : model.getResults()) {
                // Items with no thumbnail media object get a null thumbnail URL instead of
                // throwing.
                String thumbnail = item.getThumbnailMultiMedia() == null ? null : item.getThumbnailMultiMedia().getUrl();
                messages.add(new ServerMessage().setValues(item.getId(), item.getText(), item.getTime(), item.isActive(),
                        item.isBroadcast(), thumbnail, item.isSeen(), item.getTitle(), false, item.getShortDescription(),
                        item.getMessageType(), item.getMessageContentType(), item.getEndDate()));
            }
        }
        // Storing is skipped when nothing came back, so an empty reply leaves the store as it was.
        if (!messages.isEmpty()) {
            functions.setServerMessage(context, messages);
        }
        return new ResponseEvent(getJobId());
    }
}
