package feature.bot.statemachine.commands;

/**
 * A kind of market data that a request names. Those that a chart can draw switch the part of the
 * chart that shows them.
 */
public enum BotQuoteType {
	LAST,
	BID,
	ASK,
	VOLUME,
	AVERAGE,
	TREND;

	/**
	 * @return true when a chart has a part that shows this kind of data.
	 */
	public boolean canBeAppliedToChart() {
		return this == VOLUME || this == AVERAGE || this == TREND;
	}

	/**
	 * Shows this kind of data on the chart.
	 */
	public void update(BotChangeSettings settings) {
		update(settings, BotChangeCommandParameters.ChangeType.TO);
	}

	/**
	 * Shows this kind of data on the chart, or hides it for DELETE.
	 */
	public void update(BotChangeSettings settings, BotChangeCommandParameters.ChangeType change) {
		boolean show = change != BotChangeCommandParameters.ChangeType.DELETE;
		switch (this) {
			case VOLUME:
				settings.setShowVolume(show);
				break;
			case AVERAGE:
				settings.setShowAverage(show);
				break;
			case TREND:
				settings.setShowTrend(show);
				break;
			default:
				// a quote that a chart does not draw
				break;
		}
	}
}
