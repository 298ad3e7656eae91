package feature.clearing.profiles;

/**
 * A named clearing profile of the user: the clearing it gives each leg of an order (see
 * {@link ProfileSpec}).
 */
public class ClearingProfile {
}
