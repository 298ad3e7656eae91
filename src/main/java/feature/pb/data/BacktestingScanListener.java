package feature.pb.data;

import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanParametersListener;

class BacktestingScanListener extends ScanParametersListener
{
    BacktestingScanListener(PublishRunnable pubRunnable)
    {
        owner = pubRunnable;
    }

    @Override
    public void onScanParameterResponse(ScanParameterResponse response)
    {
        // Empty responses change nothing and notify no one.
        if (ScanParameterResponse.isEmpty(response))
        {
            return;
        }
        // The comparator is updated before listeners are notified, so they see the new state.
        AreaComparator.update(PublishRunnable.getTarget(owner));
        PublishRunnable.notifyChanged(owner);
    }

    @Override
    public void onScanParameterResponseReset()
    {
        // A reset always notifies, unlike a response, which notifies only when it is non-empty.
        AreaComparator.reset(PublishRunnable.getTarget(owner));
        PublishRunnable.notifyChanged(owner);
    }

    @Override
    public ScanParametersContext getContext()
    {
        return ScanParametersContext.BacktestingTool;
    }

    final PublishRunnable owner;
}
