package rallero;

/**
 * The credentials a farm's token proof is checked with, as the login server handed them out;
 * FarmAuthenticator passes them on to the farm's token handler as they are.
 */
public class FarmCredentialData
{
}
