package feature.fyi.lib.configuration;

import java.util.List;

/**
 * Hears the FYI configurations that the server sends, of the kind C. The answers to the command
 * itself are optional to hear.
 */
public interface ConfigurationListener<C extends FyiConfiguration>
{
    void onConfigurations(int requestId, List<C> configurations);

    default void onAcknowledged(int requestId)
    {
        onSuccess(requestId);
    }

    default void onRejected(String rejectionReason)
    {
        onError(rejectionReason);
    }

    default void onSuccess(int commandId)
    {
    }

    default void onError(String error)
    {
    }
}
