package feature.fyi.lib.communication;

/**
 * Hears how a command sent to the FYI server went.
 */
public interface CommandListener
{
    void onSuccess(int commandId);

    void onError(String error);
}
