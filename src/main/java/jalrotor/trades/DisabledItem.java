package jalrotor.trades;

import javax.swing.JLabel;

/**
 * A single day entry of the days combo: choosing it selects that day alone. Its value is the
 * day's key, as the DateTagItem of the day has it.
 */
class DisabledItem extends JLabel {

	private final String value;

	DisabledItem(String text, String value) {
		super(text);
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
