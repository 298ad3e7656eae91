package brokerage;

/**
 * The services of the risk navigator, and the ids under which its analytics clients send their
 * requests.
 */
public class RiskNavServices
{
    /** The analytics client a request is made for. */
    public enum IaClientId
    {
        /** the option strategy views: spread analyzer and its price scans */
        OptStrategy
    }
}
