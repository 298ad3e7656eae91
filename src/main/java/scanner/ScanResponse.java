package scanner;

/**
 * A reply of the server to a scan request: the contracts the scan found.
 */
public class ScanResponse
{
	private Contracts contracts;

	public ScanResponse() {
	}

	public Contracts contracts() {
		return contracts;
	}

	/** The contracts, to read or to add to. */
	public Contracts contractList() {
		if (contracts == null) {
			contracts = new Contracts();
		}
		return contracts;
	}

	public void setContracts(Contracts contracts) {
		this.contracts = contracts;
	}
}
