/*
 * Feeds scan parameter responses for the backtesting tool into PortfolioBuilderApp as a fresh
 * FilterRegistry built from the response alone, with the other three constructor arguments null.
 */
package feature.pb.data;

import scanner.ScanParameterResponse;
import scanner.ScanParametersContext;
import scanner.ScanParametersListener;

class BacktestingScanListener extends ScanParametersListener
{
    BacktestingScanListener(PortfolioBuilderApp pubRunnable)
    {
        owner = pubRunnable;
    }

    @Override
    public void onScanParameterResponse(ScanParameterResponse response)
    {
        // An empty response leaves the current registry in place and sends no notification.
        if (ScanParameterResponse.isEmpty(response))
        {
            return;
        }
        // The filter registry is updated before listeners are notified, so they see the new state.
        owner.setFilterRegistry(new FilterRegistry(response, null, null, null));
        owner.onResponse();
    }

    @Override
    public void onScanParameterResponseReset()
    {
        // A reset swaps in a registry built from the EMPTY response and calls notifyChanged rather
        // than onResponse.
        owner.setFilterRegistry(new FilterRegistry(ScanParameterResponse.EMPTY, null, null, null));
        owner.notifyChanged();
    }

    @Override
    public ScanParametersContext getContext()
    {
        return ScanParametersContext.BacktestingTool;
    }

    final PortfolioBuilderApp owner;
}
