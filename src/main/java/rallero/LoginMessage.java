package rallero;

import java.nio.charset.StandardCharsets;

import jfix.FixWriter;

import twslaunch.teltelio.TokenType;

/**
 * The logon a market data farm reads (FIX message type A): the user name (553) and password (554),
 * the farm, the session the login server handed out (8039), how the user authenticates, the
 * terminal and the client. build frames it as every FIX message: 8=FIX.4.1, 9=body length, the
 * body, 10=checksum.
 */
public class LoginMessage
{
	public static final String MESSAGE_TYPE = "A";
	static final int USER_TAG = 553;
	static final int PASSWORD_TAG = 554;
	static final int FARM_TAG = 56;
	static final int SESSION_TAG = 8039;
	static final int FUNCTION_CODE_TAG = 8041;
	static final int TOKEN_TYPE_TAG = 8042;
	static final int TERMINAL_TAG = 8043;
	static final int EXTRA_TOKEN_TAG = 8044;
	static final int CLIENT_INFO_TAG = 8045;
	static final int VERSION_TAG = 8046;
	static final int FLAGS_TAG = 8047;
	private static final char SOH = '\u0001';

	private final String loginName;
	private final String farm;
	private final String functionCode;
	private final String sessionId;
	private final String password;
	private final TokenType tokenType;
	private final String terminalId;
	private final boolean extraTokenFarm;
	private final String extraToken;
	private final String clientInfo;
	private final int version;

	public LoginMessage(String loginName, String farm, String functionCode, String sessionId, String password,
			TokenType tokenType, String terminalId, boolean extraTokenFarm, String extraToken, String clientInfo, int version)
	{
		this.loginName = loginName;
		this.farm = farm;
		this.functionCode = functionCode;
		this.sessionId = sessionId;
		this.password = password;
		this.tokenType = tokenType;
		this.terminalId = terminalId;
		this.extraTokenFarm = extraTokenFarm;
		this.extraToken = extraToken;
		this.clientInfo = clientInfo;
		this.version = version;
	}

	/**
	 * The framed message. A null or empty field is left out; the extra login token goes only to a
	 * farm that takes it; flags other than 0 are written as they are.
	 */
	public String build(int flags)
	{
		StringBuffer body = new StringBuffer();
		FixWriter.appendField(body, 35, MESSAGE_TYPE);
		append(body, USER_TAG, loginName);
		append(body, PASSWORD_TAG, password);
		append(body, FARM_TAG, farm);
		append(body, SESSION_TAG, sessionId);
		append(body, FUNCTION_CODE_TAG, functionCode);
		append(body, TOKEN_TYPE_TAG, tokenType == null ? null : tokenType.name());
		append(body, TERMINAL_TAG, terminalId);
		if (extraTokenFarm) {
			append(body, EXTRA_TOKEN_TAG, extraToken);
		}
		append(body, CLIENT_INFO_TAG, clientInfo);
		FixWriter.appendField(body, VERSION_TAG, version);
		if (flags != 0) {
			FixWriter.appendField(body, FLAGS_TAG, flags);
		}
		return frame(body.toString());
	}

	private static void append(StringBuffer body, int tag, String value)
	{
		if (value != null && value.length() > 0) {
			FixWriter.appendField(body, tag, value);
		}
	}

	/** The body in the FIX frame: 8=FIX.4.1, 9=body length, the body, 10=checksum. */
	static String frame(String body)
	{
		String head = "8=FIX.4.1" + SOH + "9=" + body.getBytes(StandardCharsets.ISO_8859_1).length + SOH;
		int sum = 0;
		for (byte b : (head + body).getBytes(StandardCharsets.ISO_8859_1)) {
			sum += b & 0xff;
		}
		return head + body + "10=" + String.format("%03d", Integer.valueOf(sum % 256)) + SOH;
	}
}
