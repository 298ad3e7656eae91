/*
 * Runs a scan subscription whose rows are cleaned before use. Completion or failure is broadcast
 * through ScanNotifier to the owner's scan target, wrapped in a notice that carries this
 * subscription.
 */
package feature.pb.data;

import belvalio.ScannerContent;

import scanner.Contracts;
import scanner.ScanResponse;
import scanner.ScannerSession;
import scanner.ScannerSubscription;

class ScanContractsFilter extends ScannerSubscription
{
    ScanContractsFilter(ContractScanOwner dot, ScannerContent settings, BacktestingToolTemplate btTemplate)
    {
        super(settings);
        owner = dot;
        template = btTemplate;
    }

    @Override
    public void onScanComplete(ScannerSession session)
    {
        super.onScanComplete(session);
        ScanNotifier.notifyComplete(owner.scan.target, new ScanFinishedNotice(this, owner.scan.target, session));
    }

    @Override
    public Contracts processResponse(ScanResponse response)
    {
        Contracts contracts = super.processResponse(response);
        // Null or empty results become null. Otherwise only the first row is tested as a marker
        // and removed, and the remaining rows pass through ContractRowFilter.check.
        if (contracts == null)
        {
            return null;
        }
        if (contracts.size() <= 0)
        {
            return null;
        }
        if (ScanUtils.isMarkerRow(contracts.get(0)))
        {
            contracts.remove(0);
        }
        ContractRowFilter.check(contracts);
        return contracts;
    }

    @Override
    public void onScanError(String message)
    {
        super.onScanError(message);
        ScanNotifier.notifyError(owner.scan.target, new ScanFailedNotice(this, owner.scan.target, message));
    }

    final BacktestingToolTemplate template;
    final ContractScanOwner owner;
}
