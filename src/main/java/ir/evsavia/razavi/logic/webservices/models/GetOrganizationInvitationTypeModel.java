/*
 * Response wrapper that maps the result JSON array onto an array of
 * GetOrganizationInvitationTypeResult entries, exposed read-only.
 */
package ir.evsavia.razavi.logic.webservices.models;

import com.google.gson.annotations.SerializedName;

public class GetOrganizationInvitationTypeModel extends Model {


    @SerializedName("result")
    private GetOrganizationInvitationTypeResult[] resultModel;

    public GetOrganizationInvitationTypeResult[] getResultModel() {
        return resultModel;
    }
}
