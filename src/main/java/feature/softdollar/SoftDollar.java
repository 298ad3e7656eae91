package feature.softdollar;

/**
 * The soft dollar arrangement an execution is cleared under: the name of its tier.
 */
public class SoftDollar {
	private final String name;

	public SoftDollar(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
