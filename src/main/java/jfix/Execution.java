package jfix;

import java.util.List;

import feature.evrule.EvalResult;
import feature.softdollar.SoftDollar;

import jibtypes.AlgoType;

import jmarketrules.Quantity;
import jmarketrules.TickRules;

import norrivio.Attributes;
import norrivio.attribs.Clearing;
import norrivio.attribs.slb.SLBOrderTypeEnum;

import talrenex.ExecKey;
import talrenex.ExecLeg;
import talrenex.ExecSource;
import talrenex.LegInfo;

/**
 * One execution report (35=8) of the executions the server replays: its ids, order and account.
 * Reports of other types (e.g. status reports, 150=I) are ignored.
 * As the source of the session's execution reports it gives what the message carries: the
 * execution (17), order (37, client id 11), account (1, also its alias), time (60), contract (6008, symbol 55,
 * type 167, exchange 207, currency 15), side (54), order size (38), limit (44), the fill (32 at
 * 31, also the execution's total size and price), a combo's filled (14) and the remaining (151)
 * sizes, the order's average price (6, AvgPx), the execution type
 * (150), the status (39) and the text (58); what it does not carry is empty (no text, 0, none).
 */
public class Execution implements ExecSource
{
	private static final java.time.format.DateTimeFormatter TIME_FORMAT = java.time.format.DateTimeFormatter.ofPattern( "yyyyMMdd-HH:mm:ss");

	private final FixMessageFields fields;

	public Execution( FixMessageFields fields)
	{
		this.fields = fields;
	}

	public String getExecId() { return fields.get( 17); }

	/** The execution this one revises (19); null for a first report. */
	@Override
	public String getExecRefId() { return fields.get( 19); }

	public String getOrderId() { return fields.get( 37); }

	/** A size of the message; 0 when absent. */
	private double size( int tag) { return fields.get( tag) == null ? 0 : fields.getDouble( tag); }


	public String getAccount() { return fields.get( 1); }

	/** The time of the execution (60). */
	public String getTime() { return fields.get( 60); }

	/** True for reports that are no execution: no execution id, or an order status report (150=I). */
	public boolean isIgnored()
	{
		String execId = getExecId();

		return execId == null  ||  execId.trim().length() == 0  ||  "I".equals( fields.get( 150));
	}

	public String getAccountName() { return fields.get( 1); }
	public String getTransactTime() { return fields.get( 60); }
	public String getExecAccount() { return fields.get( 1); }
	public boolean isLateRevision() { return false; }
	public boolean isChecked() { return false; }
	public boolean isLateClone() { return false; }
	public boolean isRevised() { return false; }
	public boolean isRolled() { return false; }
	public boolean isReplaced() { return false; }
	public Quantity getRuleAtExec() { return null; }
	public Quantity getRuleOverride() { return null; }
	public Quantity getLastShares() { return new Quantity( (int) getLastQty()); }
	public Quantity getLastMarketRule() { return null; }
	public int getConid() { return fields.getInt( 6008); }
	public OrderId getExecutionKey() { return new OrderId( getOrderId()); }
	public OrderId getTradeKey() { return new OrderId( getOrderId()); }
	public String getSymbolKey() { return fields.get( 55); }
	public String getConfigText() { return ""; }
	public Attributes getAttributes() { return new Attributes(); }
	public String getParentOrderId() { return ""; }
	public String getCurrencyCode() { return fields.get( 15); }
	public String getLastInfo() { return fields.get( 58); }
	public String getOrderRef() { return fields.get( 11); }
	public String getExtId() { return ""; }
	public double getNetAmount() { return 0; }
	public double getLastPrice() { return fields.getDouble( 31); }
	public double getLastQty() { return size( 32); }
	public double getAveragePrice() { return fields.getDouble( 31); }
	public double getAvgPx() { return fields.getDouble( 6); }
	public double getFillPrice() { return fields.getDouble( 31); }
	public double getCommission() { return 0; }
	public int getLegIndex() { return 0; }
	public int getQuantityRemaining() { return fields.getInt( 151); }
	/** A combo's (BAG) filled size (14), which marks its execution as a combo's; 0 for any other. */
	public int getCumulativeQty() { return getSecType() == SecurityType.BAG ? fields.getInt( 14) : 0; }
	public String getVenue() { return ""; }
	public String getPrimaryExchange() { return ""; }
	public String getExchange() { return fields.get( 207); }
	public int getExchangeCode() { return 0; }
	public ComboKey getComboKey() { return null; }
	public LegInfo[] getLegs() { return null; }
	public boolean hasLegs() { return false; }
	public List<ExecLeg> getExecLegs() { return null; }
	public char getSideCode() { return fields.getToken( 54); }
	public String getOwnerId() { return ""; }
	public EvalResult getLegTotals() { return null; }
	public ExecKey getPrimaryKey() { return new ExecKey( getExecId(), 0); }
	public ExecKey getSecondaryKey() { return new ExecKey( getOrderId(), 0); }
	public SecType getSecType() { return SecurityType.fromCode( fields.get( 167)); }
	public feature.clearing.AccountResolver getClearingType() { return feature.clearing.AccountResolver.NONE; }
	public TradeState getTradeState() { return null; }
	public boolean isSettled() { return false; }
	public boolean isMarginable() { return false; }
	public long getOrderQty() { return fields.getInt( 38); }
	public boolean isCancelable() { return false; }
	public boolean isClosing() { return false; }
	public Clearing getClearing() { return null; }
	public String getSettlementType() { return ""; }
	public double getPriceDiff() { return 0; }
	public double getPriceTotal() { return 0; }
	public String getSubAccount() { return ""; }
	public String getLegAccount() { return ""; }
	public String getRoute() { return ""; }
	public String getSideText() { return ""; }
	public FixCrossType getCrossType() { return FixCrossType.NONE; }
	public TrailingKey getTrailingKey() { return null; }
	/** The time of the execution (60, UTC) in milliseconds; 0 when absent. */
	public long getTimestamp()
	{
		try
		{
			return java.time.LocalDateTime.parse( fields.get( 60), TIME_FORMAT).toInstant( java.time.ZoneOffset.UTC).toEpochMilli();
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}
	public String getRoutingKey() { return ""; }
	public int getPositionSide() { return 0; }
	public AlgoType getAlgoType() { return null; }
	public boolean isLate() { return false; }
	public String getKey() { return getOrderId(); }
	public int getLegCount() { return 0; }
	public boolean isReversed() { return false; }
	public double getRate() { return 0; }
	public String getPortfolio() { return ""; }
	public boolean isFrozen() { return false; }
	public boolean isBlocked() { return false; }
	public SoftDollar getSoftDollar() { return null; }
	public double getAverageFee() { return 0; }
	public SLBOrderTypeEnum getOrderKind() { return SLBOrderTypeEnum.NONE; }
	public double getMarginRate() { return 0; }
	public String getProductType() { return ""; }
	public char getSide() { return fields.getToken( 54); }
	public boolean isConfirmed() { return false; }
	public int getExecType() { return fields.getToken( 150); }
	public long getAccountId() { return 0; }
	public boolean isPriceSettled() { return false; }
	public boolean isRepriced() { return false; }
	public boolean isLocked() { return false; }
	public int getQuantityCount() { return 0; }
	public String getOwnerName() { return ""; }
	public int getLotCount() { return 0; }
	public String getKeyOverride() { return ""; }
	public boolean isOptionOpen() { return false; }
	public boolean isTransfer() { return false; }
	public String getTransferLabel() { return ""; }
	public double getLimitPrice() { return fields.getDouble( 44); }
	public double getAuxPrice() { return 0; }
	public double getCashQuantity() { return 0; }
	public double getWeightedValue() { return 0; }
	public boolean isLinked() { return false; }
	public boolean needsAttention() { return false; }
	public String getStatus() { return fields.get( 39); }
	public boolean isModifiable() { return false; }
	public String getNote() { return ""; }
	public double getCashValue() { return 0; }
	public boolean isCashQuantity() { return false; }
	public double getCashPrice() { return 0; }
	public boolean isPriceOverride() { return false; }
	public boolean usesAltPrice() { return false; }
	public double getAltPrice() { return 0; }
	public double getQuantityValue() { return 0; }
	public double getPriceValue() { return 0; }
	public boolean isAllocation() { return false; }
	public String getAccountAlias() { return fields.get( 1); }
	public boolean isAliasMapped() { return false; }
	public boolean isShort() { return false; }
	public boolean isRestricted() { return false; }
	public boolean isFlagged() { return false; }
	public String getComment() { return ""; }
	public String getDestination() { return ""; }
	public boolean isTwoWay() { return false; }
	public boolean isSuppressed() { return false; }
	public String getExecTime() { return fields.get( 60); }
	public TickRules getQuantity() { return TickRules.fromValue( getLastQty()); }
	public TickRules getCashSize() { return null; }
	public double getTotalQty() { return size( 32); }
	public TickRules getSizeContext() { return null; }
	public String getOpenQuantity() { return ""; }
	public double getValuePrice() { return 0; }
	public jmarketrules.MarketRules getMarketRule() { return null; }
	public String getSettlementCode() { return ""; }
	public boolean isAggregate() { return false; }
	public String getAggregateText() { return ""; }
	public double getAdjustedPrice() { return 0; }
	public String getAlias() { return ""; }
	public String getCommissionCode() { return ""; }
	public String getCurrency() { return fields.get( 15); }
	public String getDescription() { return fields.get( 55); }
	public String getExchangeKey() { return ""; }
	public String getExpiry() { return ""; }
	public String getFirm() { return ""; }
	public String getInstrumentName() { return ""; }
	public String getIssuerCode() { return ""; }
	public String getLegSide() { return ""; }
	public String getLegType() { return ""; }
	public String getLocalSymbol() { return fields.get( 55); }
	public String getMarket() { return fields.get( 207); }
	public String getMarketCode() { return ""; }
	public String getOrderLabel() { return ""; }
	public String getPrincipalAccount() { return ""; }
	public elrelin.RightType getRightType() { return null; }
	public String getRouteCode() { return ""; }
	public elrelin.SecurityDefinition getSecurityDefinition() { return null; }
	public String getSecurityId() { return ""; }
	public String getSecurityIdType() { return ""; }
	public String getSecuritySource() { return ""; }
	public elrelin.SecurityTerms getSecurityTerms() { return null; }
	public SecType getSideDetail() { return null; }
	public StructuredProductsType getStructuredType() { return StructuredProductsType.NONE; }
	public String getUnderlying() { return ""; }
	public boolean isAutoSelect() { return false; }
	public boolean isSimple() { return false; }
	public feature.evrule.LegModel getLegModel() { return null; }
	public String getSymbol() { return fields.get( 55); }
	public boolean isSpread() { return false; }
	public boolean isRootLike() { return false; }
	public int getRounding() { return 0; }
	public String getPriceKey() { return ""; }
	public String getTicker() { return fields.get( 55); }
	public String getStrike() { return ""; }
	public String getSymbolName() { return ""; }
	public double getPriceMultiplier() { return 0; }
	public String getTradingClass() { return ""; }
	public boolean isDisplayInFraction() { return false; }
	public boolean usesCustomRules() { return false; }
	public boolean isNavPriced() { return false; }
	public boolean isFund() { return false; }
	public boolean isAverageable() { return false; }
	public int getUnderlyingConid() { return 0; }
	public int getParentConid() { return 0; }
	public double getMultiplier() { return 0; }
	public boolean isAway() { return false; }
	public String getAwayCode() { return ""; }
	public String getAwayName() { return ""; }
}
