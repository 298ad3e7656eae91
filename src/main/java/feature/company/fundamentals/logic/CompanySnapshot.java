package feature.company.fundamentals.logic;

import feature.company.CompanyProfile;

/**
 * What the fundamentals model knows of the company on display: its profile (null until it has
 * arrived) and the options the views show it with.
 */
public class CompanySnapshot {

    private volatile CompanyProfile profile;
    private volatile CompanyDisplayOptions displayOptions = CompanyDisplayOptions.EMPTY;

    public CompanyProfile getProfile() {
        return profile;
    }

    public void setProfile(CompanyProfile profile) {
        this.profile = profile;
    }

    public CompanyDisplayOptions getDisplayOptions() {
        return displayOptions;
    }

    public void setDisplayOptions(CompanyDisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
    }
}
