package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;

/**
 * Learns what the risk engine does with the positions, contracts and portfolios it holds.
 */
public interface RiskPositionObserverITF {

    void onPositionSizesChanged(List<RiskPositionITF> riskPositions);

    void onPositionExtendedAttributesChanged(List<RiskPositionITF> riskPositions, EADSeqSet eadSet);

    void onContractRiskChanged(Map<ContractID, ContractRiskITF> contractRisks);

    void onContractParameterExtendedAttributesChanged(List<ContractParameterITF> contractParameters, EADSeqSet eadSet);

    void onPositionsCannotResolve(List<RiskPositionITF> riskPositions);

    void onPositionsResolved(List<RiskPositionITF> riskPositions);

    void onPositionsResolveFailed(Map<ContractID, String> contractIDs, String error);

    void onPositionsResolving(List<RiskPositionITF> riskPositions);

    void onPositionsResolving(Map<ContractID, String> contracts, String reason);

    void onPortfolioExtendedAttributesChanged(RiskPortfolioITF portfolio, EADSeqSet eaSet);

    void onCategoryPortfolioExtendedAttributesChanged(ProductPortfolioITF categoryPortfolio, EADSeqSet eaSet);

    void onQuickPortfolioAvailable(String userPortfolio);

    void startRefreshSession();

    void endRefreshSession();

    /** @deprecated the engine calls onShutDown(boolean) */
    @Deprecated
    void onShutDown();

    void onShutDown(boolean acceptLoss);

    void onPortfolioRenamed(String oldName, String newName);

    void onPortfolioSuspended(List<RiskPortfolioITF> portfolios);

    void onPortfolioResumed(List<String> portfolios);

    void onPortfolioReset(List<String> portfolios);
}
