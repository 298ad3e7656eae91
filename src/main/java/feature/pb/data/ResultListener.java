/*
 * Forwards each position result to ScannerRequest.handleResult together with the request it was
 * created for.
 */
package feature.pb.data;

import jutils.thread.ResultCallback;

class ResultListener extends ResultCallback<PositionResult>
{
    ResultListener(ScannerRequest req)
    {
        owner = req;
    }

    @Override
    public void onResult(PositionResult result)
    {
        ScannerRequest.handleResult(owner, result);
    }

    final ScannerRequest owner;
}
