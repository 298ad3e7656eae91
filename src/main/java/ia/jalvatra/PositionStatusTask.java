/*
 * Holds a status code and message for one contract. When run, it reports them to the position
 * updater, which it looks up through the portfolio's pricing service only at that moment, so the
 * task can be handed to an executor.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

class PositionStatusTask
    implements Runnable
{
    final PortfolioJalvaTra owner;
    final ContractID contractId;
    final int code;
    final String message;
    
    PositionStatusTask(
            PortfolioJalvaTra _owner,
            ContractID _contractId,
            int _code,
            String _message) {
        super();
        owner = _owner;
        contractId = _contractId;
        code = _code;
        message = _message;
    }

    @Override
    public void run()
    {
        owner.getJalvaTra().getPricingService().getPositionUpdater().reportStatus(contractId, code, message);
    }

}
