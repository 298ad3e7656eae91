package feature.bot.statemachine.commands;

/**
 * How the answer to a scan command is shown: the number of rows it lists, unset until given (the
 * scan then lists its default number).
 */
public class ScanOptions {

	private int numberOfRows = Integer.MAX_VALUE;

	/** The rows to list; Integer.MAX_VALUE while unset. */
	public int getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(int numberOfRows) {
		this.numberOfRows = numberOfRows;
	}
}
