/*
 * Holds the invitation-type model with the job id. A subscriber checks the id to tell its own
 * reply from other jobs posting on the same bus.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetOrganizationInvitationTypeModel;

/** Result of OrganizationInvitationTypesRequest: the kinds of organised invitation. */
public class OrganizationInvitationTypesEvent extends ResponseEvent {
    private final GetOrganizationInvitationTypeModel result;

    public OrganizationInvitationTypesEvent(int jobId, GetOrganizationInvitationTypeModel result) {
        super(jobId);
        this.result = result;
    }

    /**
     * Returns the stored model unchanged, including null if null was passed.
     */
    public GetOrganizationInvitationTypeModel getResult() {
        return result;
    }
}
