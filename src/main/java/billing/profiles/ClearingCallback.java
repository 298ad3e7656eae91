package billing.profiles;

import feature.clearing.AccountContext;

/**
 * What a clearing description is asked for: the profile, the account context it is used in,
 * and the label to describe it under (null for the profile's own).
 */
public class ClearingCallback
{
    private final AllocationProfile profile;
    private final AccountContext context;
    private final String label;

    ClearingCallback(AllocationProfile profile, AccountContext context, String label)
    {
        this.profile = profile;
        this.context = context;
        this.label = label;
    }

    public AllocationProfile getProfile()
    {
        return profile;
    }

    public AccountContext getContext()
    {
        return context;
    }

    public String getLabel()
    {
        return label != null ? label : profile.getClearingLabel();
    }
}
