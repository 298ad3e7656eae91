package scanner.portfolio;

/**
 * Which ranks a portfolio scan keeps: the positive or the negative ones.
 */
public enum ScanFilter {
	POSITIVE(1),
	NEGATIVE(2);

	private final int id;

	ScanFilter(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
