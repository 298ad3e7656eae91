package feature.clearing;

import feature.clearing.profiles.ProfileSpec;

/**
 * The order side of a clearing label: the clearing that the allocation profile gives each leg.
 */
public interface OrderContext {
	ProfileSpec[] getProfileSpecs();
}
