package feature.fyi.lib.communication;

/**
 * Hears whether the FYI server took a request or turned it down.
 */
public interface RequestCallback
{
    void onSuccess(int requestId);

    void onFailure(String rejectionReason);
}
