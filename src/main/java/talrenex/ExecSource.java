package talrenex;

import feature.evrule.EvalResult;
import jfix.ComboKey;
import jfix.OrderId;
import jfix.SecType;
import jfix.TradeState;
import jmarketrules.Quantity;
import norrivio.Attributes;

import java.util.List;

/**
 * An execution as the execution message carries it: what ExecReportBase and ExecReportElement
 * copy into a report when one is built or updated.
 */
public interface ExecSource {
    String getExecId();

    String getAccountName();

    String getTransactTime();

    String getExecAccount();

    boolean isLateRevision();

    boolean isChecked();

    boolean isLateClone();

    boolean isRevised();

    boolean isRolled();

    boolean isReplaced();

    Quantity getRuleAtExec();

    Quantity getRuleOverride();

    Quantity getLastShares();

    Quantity getLastMarketRule();

    int getConid();

    OrderId getExecutionKey();

    OrderId getTradeKey();

    String getSymbolKey();

    String getConfigText();

    Attributes getAttributes();

    String getParentOrderId();

    String getCurrencyCode();

    String getLastInfo();

    String getOrderRef();

    String getExtId();

    double getNetAmount();

    double getLastPrice();

    double getLastQty();

    double getAveragePrice();

    double getAvgPx();

    double getFillPrice();

    double getCommission();

    int getLegIndex();

    int getQuantityRemaining();

    int getCumulativeQty();

    String getVenue();

    String getPrimaryExchange();

    String getExchange();

    int getExchangeCode();

    ComboKey getComboKey();

    /** The legs of a combo execution, or null for a single execution. */
    LegInfo[] getLegs();

    boolean hasLegs();

    List<ExecLeg> getExecLegs();

    char getSideCode();

    String getOwnerId();

    EvalResult getLegTotals();

    ExecKey getPrimaryKey();

    ExecKey getSecondaryKey();

    SecType getSecType();

    feature.clearing.ClearingType getClearingType();

    TradeState getTradeState();
}
