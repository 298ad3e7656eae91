package jclient;

import jfix.FixContract;

/**
 * One entry of an imported file: its label, and the contract it names or, failing that, the
 * text line that a definition request resolves.
 */
public class ColumnDef
{
	private final String label;
	private final String line;

	public ColumnDef(String label, String line) {
		this.label = label;
		this.line = line;
	}

	public String getLabel() {
		return label;
	}

	/**
	 * The text of the entry as the file gives it, or null.
	 */
	public String getLine() {
		return line;
	}

	/**
	 * The contract the entry names; null for an entry known only by its line.
	 */
	public FixContract getContract() {
		return null;
	}
}
