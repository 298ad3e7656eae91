package scanner;

import belvalio.ScannerContent;

/**
 * One run of a scanner subscription: the request id its responses come under, the content it
 * scans and the contracts of its last response.
 */
public class ScannerSession
{
	private final String requestId;
	private final ScannerContent content;
	private volatile Contracts contracts = new Contracts();

	public ScannerSession(String requestId, ScannerContent content) {
		this.requestId = requestId;
		this.content = content;
	}

	public String getRequestId() {
		return requestId;
	}

	public ScannerContent getContent() {
		return content;
	}

	public Contracts getContracts() {
		return contracts;
	}

	void setContracts(Contracts contracts) {
		this.contracts = contracts == null ? new Contracts() : contracts;
	}
}
