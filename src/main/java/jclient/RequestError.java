package jclient;

/**
 * The error that a contract request ended with: the server's code and text.
 */
public class RequestError extends ContractResponse
{
	private final int code;
	private final String message;

	public RequestError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		return code + ": " + message;
	}
}
