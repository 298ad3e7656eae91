package jclient;

/**
 * A change of a record that a row follows.
 */
public class UpdateEvent
{
	private final MarketRecord record;

	public UpdateEvent(MarketRecord record) {
		this.record = record;
	}

	public MarketRecord getRecord() {
		return record;
	}
}
