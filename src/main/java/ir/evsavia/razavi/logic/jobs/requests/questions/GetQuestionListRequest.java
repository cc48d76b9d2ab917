/*
 * Fetches a page of the user's questions. The constructors build a PageArgs from the page number,
 * a fixed page size and the search text. Run posts it and returns the full reply in a
 * QuestionListEvent.
 */
package ir.evsavia.razavi.logic.jobs.requests.questions;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.QuestionListEvent;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.webservices.models.GetQuestionListModel;

/** A page (10 a page, newest first) of the signed-in user's questions whose title or text contains the search. */
public class GetQuestionListRequest extends Job {
    public static final String ROUTE = "Question/GetQuestionList";
    private final Object args;

    public GetQuestionListRequest(int jobId, int page, String search) {
        super(jobId);
        // The page number is passed through unchanged, with no bounds check.
        this.args = new PageArgs(page, search);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        GetQuestionListModel model = ApiClient.getInstance(context).post(ROUTE, args, GetQuestionListModel.class);
        return new QuestionListEvent(getJobId(), model);
    }

    public GetQuestionListRequest(int jobId, int page) {
        // Without a search term, an empty string is sent rather than null.
        this(jobId, page, "");
    }

    static class PageArgs {
        final int pageNumber;
        /**
         * The page size is fixed at 10 for every request, so callers can choose only the page
         * number.
         */
        final int pageSize = 10;
        final String search;

        PageArgs(int pageNumber, String search) {
            this.pageNumber = pageNumber;
            this.search = search;
        }
    }
}
