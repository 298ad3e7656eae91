/*
 * Position observer that writes log lines for portfolio and position events. The logging callbacks
 * for position lists build one message with a count header and one entry per position, then log it
 * in a single call. Positions arrive as the interface type and are cast to RiskPosition to reach
 * descriptions, sizes, categories and trace data. Several callbacks have empty bodies.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

import jutils.Log;

import jalvatra.api.ContractParameterITF;
import jalvatra.api.ContractRiskITF;
import jalvatra.api.EADSeqSet;
import jalvatra.api.ProductPortfolioITF;
import jalvatra.api.RiskMeasureDescriptors;
import jalvatra.api.RiskPortfolioITF;
import jalvatra.api.RiskPositionITF;
import jalvatra.api.RiskPositionObserverITF;

public class RiskPositionLogObserver implements RiskPositionObserverITF
{
    private final JalvaTra jalvaTra;

    public RiskPositionLogObserver(
            final JalvaTra _jalvaTra)
    {
        jalvaTra = _jalvaTra;
    }

    @Override
    public void onPositionSizesChanged(final List<RiskPositionITF> _riskPositions)
    {
        final StringBuilder _sb = new StringBuilder("IA: onPositionSizeChanged: " + _riskPositions.size() + "\n");
        // The double cast reinterprets the list as RiskPosition elements; an element of another
        // implementation throws ClassCastException inside the loop.
        for (final RiskPosition rp : (List<RiskPosition>)(List)_riskPositions) {
            _sb.append(rp.getDescription() + " sz=" + rp.getPositionSize() + "\n");
        }
        Log.log(_sb.toString());
    }

    /**
     * Left empty, so attribute, contract-risk and parameter changes produce no log output.
     */
    @Override
    public void onPositionExtendedAttributesChanged(final List<RiskPositionITF> _riskPositions, final EADSeqSet _eadSet)
    {
    }

    @Override
    public void onContractRiskChanged(final Map<ContractID, ContractRiskITF> _contractRisks)
    {
    }

    @Override
    public void onContractParameterExtendedAttributesChanged(final List<ContractParameterITF> _contractParameters, final EADSeqSet _eadSet)
    {
    }

    @Override
    public void onPositionsCannotResolve(final List<RiskPositionITF> _riskPositions)
    {
        final StringBuilder _sb = new StringBuilder("IA: onPositionsCannotResolved: " + _riskPositions.size() + "\n");
        for (final RiskPosition rp : (List<RiskPosition>)(List)_riskPositions) {
            // Entries are appended with no separator or newline, so all positions end up on one
            // line.
            _sb.append(rp.getDescription() + "(" + rp.getContractId() + ")" + rp.getPositionSize());
        }
        Log.log(_sb.toString());
    }

    @Override
    public void onPositionsResolved(final List<RiskPositionITF> _riskPositions)
    {
        final StringBuilder _sb = new StringBuilder("IA: onPositionsResolved: " + _riskPositions.size() + "\n");
        for (final RiskPosition rp : (List<RiskPosition>)(List)_riskPositions) {
            final ContractID cid = rp.getContractId();

            // Fetches the positions the feed holds for the contract; a null list, or one lacking
            // this position, is logged as missing.
            List<?> rps = jalvaTra.getRiskPosition(cid);

            // The list is fetched again inside the condition before contains, so the check sees
            // the feed's current list.
            if (rps == null || !(rps = jalvaTra.getRiskPosition(cid)).contains(rp)) {
                Log.log(cid + "rp is missing in jalvatra");
            }

            // Positions that are traced, flagged as needing a trace, or logged while verbose get
            // full trace info plus a check for an initial CLS_PRICE_SCAN attribute; the rest get a
            // one-line summary.
            if (rp.isTraced() || Log.isVerbose() || rp.needsTrace()) {
                _sb.append(rp.getTraceInfo());
                if (rp.getPositionRisk().getExtendedAttribute(RiskMeasureDescriptors.CLS_PRICE_SCAN) == null) {
                    Log.log(cid + "no initial cls pricescan");
                }
            } else {
                final ProductPortfolioITF.ProductCategory pc = rp.getCategory();
                _sb.append(rp.getDescription() + "(" + cid + ")" + pc + rp.getPositionSize());
            }
            _sb.append("\n");
        }

        Log.log(_sb.toString());
    }

    @Override
    public void onPositionsResolveFailed(final Map<ContractID, String> contractIDs, final String error)
    {
        Log.error("IA: onPositionsResolveFailed: " + contractIDs);
    }

    @Override
    public void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, EADSeqSet eaSet) {
    }
    
    @Override
    public void onCategoryPortfolioExtendedAttributesChanged(
    		ProductPortfolioITF categoryPortfolio, EADSeqSet eaSet) {
    }
    
    @Override
    public void onQuickPortfolioAvailable(String userPortfolio) {
    }

    /**
     * Refresh session start and end are not logged.
     */
    @Override
    public void startRefreshSession() {
    }

    @Override
    public void endRefreshSession() {
    }

    /**
     * Deprecated no-argument variant that logs a plain shutdown line.
     */
    @Override
    @Deprecated
    public void onShutDown() {
        Log.log("IA: Shutdown");
    }

	@Override
	public void onShutDown(boolean acceptLoss) {
		Log.log("IA: Shutdown" + (acceptLoss?" during app shutdown":""));
	}

	@Override
	public void onPositionsResolving(List<RiskPositionITF> _riskPositions) {
		StringBuilder sb = new StringBuilder();
        // Numbers each line from 1 upward, giving (1), (2) and so on.
        int i = 1;
		for (final RiskPositionITF rp : _riskPositions) {
		    final RiskPosition rpops = (RiskPosition)rp;
			sb.append("("+(i++)+")");
			sb.append(rpops.getSource() + "|" + rpops.getLabel() + " " + rpops.getCategory());
			sb.append(":" + rpops.getState()+"\n");
		}
		Log.log("IA: onPositionsResolving: "+_riskPositions.size()+ "\n" + sb.toString());
	}

	@Override
	public void onPositionsResolving(Map<ContractID, String> contracts,String reason) {
		Log.log("IA: onPositionsResolving: "+reason+" "+contracts.size() +"\n" + contracts.toString());
	}

    @Override
    public void onPortfolioResumed(List<String> portfolios) {}

	@Override
	public void onPortfolioRenamed(String _oldname, String _newname) {
		  // A null old name is logged as the portfolio being closed; otherwise the message names
		  // both portfolios.
		  String msg = _oldname;
	        if (null == msg) {
	            msg = "IA: Portfolio "+_newname + " closed";
	        } else {
	            msg = "IA: Portfolio "+_newname + " renamed to " + _oldname;
	        }
	        Log.log(msg);
	}

	@Override
	public void onPortfolioSuspended(List<RiskPortfolioITF> portfolios) {
	}

	@Override
	public void onPortfolioReset(List<String> portfolios){
		Log.log("IA: onPortfolioReset "+ portfolios);
	}

}
