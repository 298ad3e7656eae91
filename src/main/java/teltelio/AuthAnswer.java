package teltelio;

/**
 * An answer to an authentication challenge, to be forwarded to the connection of the service it
 * names: its type ("c" goes out as a FIX message, "xyz" as key bytes), the target connection, the
 * service, the payload and the mobile session it belongs to (null when none).
 */
public class AuthAnswer {
	private final String type;
	private final String target;
	private final String service;
	private final byte[] payload;
	private final Integer mobileSessionId;

	public AuthAnswer(String type, String target, String service, byte[] payload, Integer mobileSessionId) {
		this.type = type;
		this.target = target;
		this.service = service;
		this.payload = payload;
		this.mobileSessionId = mobileSessionId;
	}

	public String getType() {
		return type;
	}

	public String getTarget() {
		return target;
	}

	public String getService() {
		return service;
	}

	public byte[] getPayload() {
		return payload;
	}

	public Integer getMobileSessionId() {
		return mobileSessionId;
	}

	@Override
	public String toString() {
		return "AuthAnswer[" + type + " to " + target + "/" + service + ", " + (payload == null ? 0 : payload.length) + " bytes]";
	}
}
