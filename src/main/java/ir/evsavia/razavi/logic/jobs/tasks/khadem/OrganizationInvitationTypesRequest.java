/*
 * Runs as a job that fetches the list of invitation types through the shared ApiClient and passes
 * the server's whole parsed reply on in an OrganizationInvitationTypesEvent tagged with this job's
 * id.
 */
package ir.evsavia.razavi.logic.jobs.tasks.khadem;

import android.content.Context;

import ir.evsavia.razavi.logic.jobs.Job;
import ir.evsavia.razavi.logic.jobs.events.ResponseEvent;
import ir.evsavia.razavi.logic.webservices.ApiClient;
import ir.evsavia.razavi.logic.jobs.events.OrganizationInvitationTypesEvent;
import ir.evsavia.razavi.logic.webservices.models.GetOrganizationInvitationTypeModel;

/** Asks for the kinds of organised invitation a khadem may send. */
public class OrganizationInvitationTypesRequest extends Job {
    public static final String ROUTE = "Expert/GetOrganizationInvitationTypes";

    public OrganizationInvitationTypesRequest(int jobId) {
        super(jobId);
    }

    @Override
    public ResponseEvent run(Context context) throws Throwable {
        // No arguments are needed: post turns the null into an empty JSON object as the request
        // body.
        GetOrganizationInvitationTypeModel model = ApiClient.getInstance(context).post(ROUTE, null, GetOrganizationInvitationTypeModel.class);
        return new OrganizationInvitationTypesEvent(getJobId(), model);
    }
}
