package feature.fyi.lib.model;

import java.util.List;

/**
 * The disclaimers that answer a request.
 */
public class DisclaimerList
{
    private final int requestId;
    private final List<Disclaimer> disclaimers;

    public DisclaimerList(int requestId, List<Disclaimer> disclaimers)
    {
        this.requestId = requestId;
        this.disclaimers = disclaimers;
    }

    public int getRequestId()
    {
        return requestId;
    }

    public List<Disclaimer> getDisclaimers()
    {
        return disclaimers;
    }
}
