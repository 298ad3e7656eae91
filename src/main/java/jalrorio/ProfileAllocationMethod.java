package jalrorio;

import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

import feature.clearing.profiles.ProfileSpec;

/**
 * The allocation method of an advisor's profile: the profile fixes the split, and gives the order
 * the clearing of its specs.
 */
public class ProfileAllocationMethod extends AllocationMethod {

    private final List<ProfileSpec> profiles;

    public ProfileAllocationMethod(String name, List<ProfileSpec> profiles) {
        super(name);
        this.profiles = profiles;
    }

    public List<ProfileSpec> getProfiles() {
        return profiles;
    }

    /**
     * The spec of the profile that the order's allocation names: the order's clearing, or
     * RESTRICTED when the advisor's allocations hold no profile of that name.
     */
    static List<ProfileSpec> profilesOf(OpenOrder order) {
        return Collections.singletonList(order.getAllocationProfile() == null ? ProfileSpec.RESTRICTED
                        : new ProfileSpec(order.getClearing()));
    }
}
