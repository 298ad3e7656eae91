package feature.company.fundamentals.logic;

import ixnorel.FinancialEntry;

import veldaren.wintab.WintabEvent;

/**
 * A change of the financial summary that its chart and table follow: which kind of change it is.
 */
public class FinancialSummaryChartEvent implements WintabEvent {

	/** What changed. */
	public enum Type {
		/** The figures or the selection of figures changed. */
		DATA,
		/** The state of the figures changed: loading, missing, failed. */
		STATUS,
		/** The market data permissions changed. */
		MARKET_DATA_PERMISSIONS,
		/** The chart laid out its plot areas again. */
		LAYOUT
	}

	private final Type state;

	public FinancialSummaryChartEvent(Type state) {
		this.state = state;
	}

	public Type getState() {
		return state;
	}

	/**
	 * The message for a figure's status, or null when the figure arrived and no message is due.
	 */
	public static FinancialSummaryChartEvent$MessageId toMessageId(FinancialEntry.Status status) {
		switch (status) {
		case LOADING:
			return FinancialSummaryChartEvent$MessageId.LOADING;
		case NO_DATA:
			return FinancialSummaryChartEvent$MessageId.NO_DATA;
		case NO_PERMISSION:
			return FinancialSummaryChartEvent$MessageId.NO_PERMISSION;
		case CONNECTION_ERROR:
			return FinancialSummaryChartEvent$MessageId.CONNECTION_ERROR;
		default:
			return null;
		}
	}

	@Override
	public boolean isECChangeEvent() {
		return false;
	}

	@Override
	public boolean isObservingStatusEvent() {
		return state == Type.STATUS;
	}

	@Override
	public boolean isPermissionsEvent() {
		return state == Type.MARKET_DATA_PERMISSIONS;
	}
}
