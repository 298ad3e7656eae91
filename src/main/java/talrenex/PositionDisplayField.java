/*
 * Turns one execution row into the text of a requested column. resolveText first stores the row,
 * the mode and the quoted flag. For column 5 of a combo with a non-empty combo key it returns the
 * combo description; otherwise it defers to getCellText. The overridden text methods below read
 * the stored row and flags, so each call replaces the previous ones. A null result becomes an
 * empty string.
 */
package talrenex;

import feature.configure.data_holders.avgprice.AveragePriceDisplay;
import feature.tradeatsettlement.NavPriceFormatter;

import jalrotor.ViewFlags;

import jclient.ClientApp;

import talrenex.calc.ExecTypes;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import jutils.CalendarWrapper;
import jutils.Log;

import optionmodel.order.AccountDescriptor;

/**
 * Supplies the cell texts of an execution row.
 */
public class PositionDisplayField extends ColumnTextProvider {

	private boolean quoted;
	private int mode;
	private final String label;

	public PositionDisplayField(String comboLabel) {
		label = comboLabel;
	}

	/**
	 * setRow and the two fields must be set before getCellText, because the overridden text
	 * methods read them.
	 */
	public String resolveText(int column, ExecReportElement position, int mode, boolean quoted) {
		setRow(position);
		this.quoted = quoted;
		this.mode = mode;
		String ret = column == 5 && position.isComboExec() && position.getComboKey() != null
				&& !Log.isEmpty(position.getComboKey().toString())
				? position.getComboDescription()
				: getCellText(column);
		return ret != null ? ret : "";
	}


	@Override
	protected String getTimeText() {
		String ret = "";
		// Traced: with market M and security id X, mode 100 gives M, mode 200 gives X, and mode
		// 300 gives M, then label, then X. With no security id, every mode starts with M.
		if (Log.isEmpty(getRow().getSecurityId()) || mode != 200) {
			ret += getRow().getMarket();
		}
		if (mode == 100) {
			return ret;
		}
		if (mode == 300) {
			ret += label;
		}
		if (Log.isNotEmpty(getRow().getSecurityId())) {
			ret += getRow().getSecurityId();
		}
		return ret;
	}


	@Override
	protected String getContractDesc() {
		String text = super.getContractDesc();
		// Text that contains the label is wrapped in double quotes, and null becomes an empty
		// string.
		return text == null ? "" : text.contains(label) ? "\"" + text + "\"" : text;
	}

	@Override
	protected String getDescription() {
		return getRow().getDescription() != null ? getRow().getDescription() : "";
	}


	@Override
	protected String formatAveragePrice(AveragePriceDisplay mode) {
		String text = "";
		// NAV pricing wins when both the row and the settings allow it, and it uses the BEST rules
		// for the conid.
		if (getRow().isNavPriced() && ClientApp.getInstance().getSettings().isNavPriceEnabled()) {
			text = NavPriceFormatter.INSTANCE.format(getRow().getAveragePrice(), //
					ClientApp.getInstance().getRulesRegistry().getRules(getRow().getConid(), "BEST"));
			return text;
		}
		if (getRow().getSecurityType() == SecurityType.FUND) {
			// Double.MAX_VALUE marks an unset limit price, and in that case the text stays empty.
			if (getRow().getLimitPrice() != Double.MAX_VALUE) {
				text += ExecReportElement.formatLimitPrice(getRow().getLimitPrice(),  //
						getRow().getConid(), getRow().getSecurityType(), getRow().getMultiplier(),
						getRow().getMarket(), getRow().getCurrency(), getRow().getPrimaryExchange(),
						getRow().getComboKey());
			}
		} else if (getRow().getAveragePrice() > 0 || getRow().getSecurityType() == SecurityType.BAG) {
			text += ExecReportElement.formatLimitPrice(getRow().getAveragePrice(), //
					getRow().getConid(), getRow().getSecurityType(), getRow().getMultiplier(),
					getRow().getMarket(), getRow().getCurrency(), getRow().getPrimaryExchange(),
					getRow().getComboKey());
		} else if (Log.isValid(getRow().getLastPrice())) {
			text += ExecReportElement.formatLimitPrice(getRow().getLastPrice(), getRow().getConid(),
					getRow().getSecurityType(), getRow().getMultiplier(), getRow().getMarket(),
					getRow().getCurrency(), getRow().getPrimaryExchange(), getRow().getComboKey());
		}
		return text;
	}

	@Override
	protected String formatValuePrice(AveragePriceDisplay mode) {
		if (!Log.isValid(getRow().getValuePrice())) {
			return "";
		}
		String text = ExecReportElement.formatLimitPrice(getRow().getValuePrice(), getRow().getConid(),
				getRow().getSecurityType(), getRow().getMultiplier(), getRow().getMarket(), getRow().getCurrency(),
				getRow().getPrimaryExchange(), getRow().getComboKey());
		return text;
	}

	@Override
	protected String getQuantityText() {
		String text = "";
		// Without a valid eval builder, amount stays Double.MAX_VALUE and goes through the
		// isDefined check.
		double amount = Double.MAX_VALUE;
		if (getRow().getEvalBuilder() != null && getRow().getEvalBuilder().isValid()) {
			amount = getRow().getEvalBuilder().getValue();
		}
		if (!Log.isDefined(amount)) {
			return text;
		}
		// Only a row with a fractional market rule uses MarketRules.DEFAULT; every other row uses
		// Log.format.
		return getRow().hasMarketRule() ? getRow().getMarketRule().isFractional() ? MarketRules.DEFAULT.format(amount)
				: Log.format(amount) : Log.format(amount);
	}

	@Override
	protected String getPriceText() {
		// A FIX tag takes precedence over aggregate text, and aggregate text takes precedence over
		// the side description.
		return getRow().hasFixTag() ? getRow().getFixTag().getFixValue() : getRow().isAggregate() ? getRow().getAggregateText() //
				: getRow().getSideDescription();
	}

	@Override
	protected String getAccountLabel() {
		if (getRow().isAggregate()) {
			return getRow().getAccount().getLabel();
		}
		return super.getAccountLabel();
	}

	@Override
	protected String getSideText() {
		String ret = "";
		if (!quoted) {
			String localBroker = null;
			String settlementType = null;
			// The code is split at the first dash. For example, ABC-T2 gives T2, then the label,
			// then ABC. A code without a dash gives only the label.
			int idx = getRow().getSettlementCode().indexOf("-");
			if (idx >= 0) {
				localBroker = getRow().getSettlementCode().substring(0, idx);
				settlementType = getRow().getSettlementCode().substring(idx + 1);
			}
			if (Log.isNotEmpty(settlementType)) {
				ret += settlementType;
			}
			ret += label;
			if (Log.isNotEmpty(localBroker)) {
				ret += localBroker;
			}
		} else {
			// In quoted mode the settlement code is parsed as a calendar value, and the label
			// joins its first and second parts.
			CalendarWrapper cal = CalendarWrapper.parse(getRow().getSettlementCode());
			ret += cal.getFirst() + label + cal.getSecond();
		}
		return ret;
	}

	@Override
	protected String getSourceText() {
		String localBroker = null;
		if (getRow().hasCommonText()) {
			localBroker = ExecReportElement.joinFormatted(ExecReportElement.SIMPLE_FORMATTER,
					getRow());
		}
		// With no intention set and no common text, the possibly null localBroker is returned as
		// is. Otherwise an empty value falls back to the settlement type.
		if (!getRow().getClearing().isIntentionSet() && !Log.isNotEmpty(localBroker)) {
			return localBroker;
		}
		return Log.isEmpty(localBroker) ? getRow().getSettlementType() : localBroker;
	}

	protected String getDisplayName() {
		// The sub-account description takes precedence. Otherwise only an algo-eligible security
		// with the ALGO order type shows the execution key id, and every other row gets null.
		String ret = !Log.isNotEmpty(getRow().getSubAccount()) ? null
				: AccountDescriptor.describe(getRow().getSubAccount());
		return ret != null
				? ret
				: !getRow().getSecurityType().isAlgoEligible() || getRow().getAlgoType() != OrderType.ALGO ? null : ""
				+ getRow().getExecutionKey().getId();
	}

	@Override
	protected String getBooleanText() {
		// Only the exact text true is passed through; anything else, including false, is shown as
		// empty.
		return Boolean.toString(true).equals(super.getBooleanText()) ? Boolean.toString(true) : "";
	}

	@Override
	protected String getTypeText() {
		// Combo executions show no type.
		return getRow().isComboExec() ? "" : ExecTypes.format(ExecTypes.resolve(getRow()));
	}

	@Override
	protected String getSizeText() {
		// CASH rows format the quantity through ViewFlags; all other rows use the base size text.
		return getRow().getSecurityType() == SecurityType.CASH ? ViewFlags.formatQuantity(getRow().getQuantity().toDouble())
				: super.getSizeText();
	}

}
