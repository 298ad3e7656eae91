package twslaunch.jutils;

/**
 * Two strings that a dialog edits in place.
 */
public class StringPair {
	public String first;
	public String second;

	public StringPair() {
	}

	public StringPair(String first, String second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return first + "," + second;
	}
}
