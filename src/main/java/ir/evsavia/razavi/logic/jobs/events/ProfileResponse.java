/*
 * Exposes fields of the profile result through flat getters, each reading the wrapped profile when
 * it is called. getPicUrl and getAvatarUrl return the same value, getNickName reads getName, and
 * getScore reads getTotalRate.
 */
package ir.evsavia.razavi.logic.jobs.events;

import ir.evsavia.razavi.logic.webservices.models.GetUserProfileModel;

/** Result of GetProfileRequest: the signed-in user's profile. */
public class ProfileResponse extends ResponseEvent {
    private final GetUserProfileModel.GetUserProfileResult profile;

    public ProfileResponse(int jobId, GetUserProfileModel.GetUserProfileResult profile) {
        super(jobId);
        this.profile = profile;
    }

    /**
     * Every getter dereferences profile, so a null profile fails with NullPointerException at the
     * first call, not in the constructor.
     */
    public String getNickName() {
        return profile.getName();
    }

    public String getGender() {
        return profile.getGender();
    }

    public String getPicUrl() {
        return profile.getPicUrl();
    }

    public String getAvatarUrl() {
        return profile.getPicUrl();
    }

    public int getUserId() {
        return profile.getId();
    }

    public String getBirthDate() {
        return profile.getBirthDate();
    }

    public String getNationalCode() {
        return profile.getNationalCode();
    }

    public GetUserProfileModel.RateList[] getRateLists() {
        return profile.getRateLists();
    }

    public int getScore() {
        return profile.getTotalRate();
    }
}
