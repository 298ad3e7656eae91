/*
 * Runs the client side of authenticating one service connection to a farm. login() builds a login
 * message and writes it to the connection's socket, encrypted first when a cipher is given.
 * onData() gathers incoming authentication bytes and, by message type, routes them to the internal
 * Authenticator or to the external AuthHandlerBase; their answers come back through
 * onAuthAnswer(), onProof() or onTokenProof() and go out through sendFix(), sendBytes() or
 * sendText(). Failures are logged, and reportFailure() also closes the socket's output stream; the
 * insecure flag set by login() drives getCipherStatus().
 */
package teltelio;

import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.StringTokenizer;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.ClientApp;
import jclient.readonly.ReadOnlyChecker;

import jconnection.service.ServiceRequest;
import jconnection.service.ServiceType;

import jfix.FixWriter;
import jfix.SessionFixMessage;
import jfix.ProofResponse;
import jfix.RawFarmKey;
import jfix.ActionHandler;

import rallero.FarmCredentialData;

import jutils.Consumer2;
import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import twslaunch.teltelio.AuthenticationHandler.AuthenticationType;
import twslaunch.teltelio.TokenType;
import twslaunch.teltelio.EncryptedMessage;
import twslaunch.teltelio.AuthMessageProcessor;
import twslaunch.teltelio.AuthCodec;
import twslaunch.teltelio.AuthLayer;
import twslaunch.teltelio.AuthOptions;
import twslaunch.teltelio.crypt.CipherStatus;
import twslaunch.teltelio.crypt.ResponseText;
import twslaunch.teltelio.crypt.MessageCipher;
import twslaunch.jclient.login.LoginSession;
import twslaunch.jclient.readonly.ReadonlyState;
import twslaunch.jconnection.ServerConnection;
import twslaunch.jconnection.ssl.SslErrors;
import twslaunch.jutils.MessageListener;
import twslaunch.jutils.StringSupport;
import twslaunch.trader.common.tag.CommonTags;
import trader.common.tag.TextTag;

public class FarmAuthenticator implements AuthListener, AuthLayer {

    private static final Logger logger = LogManager.getLogger(FarmAuthenticator.class);

    /**
     * Number of digits in the zero-padded body length that sendFix writes into field 9; a length
     * of 42 becomes "0042".
     */
    private static final int HEADER_LENGTH_WIDTH = 4;
    /**
     * onData returns without dispatching until at least this many bytes are buffered.
     */
    private static final int HEADER_SIZE = 8;
    private static final String CONFIRM_TYPE = "c";
    private static final String SERVICE_XYZ = "xyz";
    private static final int NO_FLAGS = 0;
    /**
     * Placeholder value of field 9, which sendFix overwrites with the real body length once the
     * header is built.
     */
    private static final String EMPTY_SEQUENCE = "0000";

    private final AuthHandlerBase authHandler;
    private final Authenticator authenticator;
    private final LoginSession loginInfo;
    private final ServiceRequest farm;
    private final ServiceType serviceType;
    private final ServerConnection connection;
    private final String sessionId;
    private final AuthOptions protocol;
    private final String clientInfo;

    /**
     * Count of valid bytes at the start of buffer; onData keeps bytes 0 to bufferedBytes-1 between
     * calls and is synchronized because it changes both fields.
     */
    private int bufferedBytes = 0;
    private final byte[] buffer = new byte[8096];

    private Integer mobileSessionId;
    private final ResponseText cipherHandler;
    private boolean pwdProtocol;
    private Consumer2<Integer> statusHolder;
    private MessageListener listener;
    private final ReadonlyState readonlyState = new ReadonlyState();
    /**
     * Shared flag that this class only reads, in getCipherStatus.
     */
    private final AtomicBoolean rejected;
    /**
     * Set to true only by login after an encrypted login message is sent.
     */
    private boolean insecure;

    private static ClientApp getFarm() {
        return ClientApp.getInstance();
    }

    public FarmAuthenticator(LoginSession loginInfo,
                             ServiceRequest farm,
                             ServiceType serviceType,
                             ServerConnection connection,
                             AuthHandlerBase authHandler,
                             String sessionId,
                             AuthOptions protocol,
                             Integer mobileSessionId,
                             boolean pwdProtocol,
                             Consumer2<Integer> statusHolder,
                             MessageListener listener,
                             ResponseText cipherHandler,
                             AtomicBoolean rejected,
                             String clientInfo)
    {
        this.loginInfo = loginInfo;
        this.farm = farm;
        this.serviceType = serviceType;
        this.connection = connection;
        this.authHandler = authHandler;
        this.sessionId = sessionId;
        // authHandler must already be assigned here because usesFarmAuth reads it: a farm-auth
        // handler gets a FarmAuthenticatorImpl, anything else a plain Authenticator.
        this.authenticator = usesFarmAuth() ?
                             new FarmAuthenticatorImpl(this, mobileSessionId, AuthenticationType.FARM_AUTH,
                                                       ServerSimpleAuthenticationHandler.AuthSideContext.ISERVER)
                                            : new Authenticator(this, AuthenticationType.FARM_AUTH);
        this.protocol = protocol;
        this.mobileSessionId = mobileSessionId;
        this.pwdProtocol = pwdProtocol;
        this.statusHolder = statusHolder;
        this.listener = listener;
        this.cipherHandler = cipherHandler;
        this.rejected = rejected;
        this.clientInfo = clientInfo;
        // setMarkers is called on the class, so a two-element array of nulls replaces the markers
        // for every Authenticator whenever a Log instance exists.
        if (Log.getInstance() != null) {
            Authenticator.setMarkers(new String[2]);
        }
    }

    public void login(long sessionToken, MessageCipher cipher) {
        // The options are reset, given the session token and applied before any message is built,
        // so each login starts from fresh protocol state.
        protocol.reset();
        protocol.setToken(sessionToken);
        protocol.apply();

        String domain = authHandler != null ? authHandler.getDomain(serviceType) : null;
        // The handler's password takes precedence; without a handler the application credentials
        // are used, and the password is null if there are none.
        String password = authHandler != null ? authHandler.getPassword()
                        : getFarm().getCredentials() != null ? getFarm().getCredentials().getPassword() : null;
        TokenType tokenType = getTokenType();

        if (tokenType == TokenType.PWD) {
            if (!pwdProtocol) {
                Log.warn("Authenticating to farm (" + farm + ") with PWD protocol!");
            }
            else {
                Log.info("Authenticating to farm (" + farm + ") with PWD protocol!");
            }
        }

        String actualFunctionCode = domain;
        String actualTerminalId = "";
        // With no domain, both the function code and the terminal id fall back to defaults; with a
        // domain, the terminal id stays an empty string.
        if (Log.isEmpty(domain)) {
            actualFunctionCode = ActionHandler.DEFAULT_FUNCTION_CODE;
            actualTerminalId = ActionHandler.DEFAULT_TERMINAL_ID;
        }

        boolean extraLoginTokenFarm = getFarm().getFeatures().isCcpTokenSupported();
        String extraLoginTokenValue = getFarm().getLoginSettings().getExtraLoginToken();

        String loginName = loginInfo.getLoginName();
        logger.debug("Using name '{}' to connect to farm", new Object[]{Log.mask(loginName)});

        boolean usesFarmToken = LoginSession.isSimulatedWithLiveUser(loginInfo);

        // This only warns; the login still proceeds with extraLoginTokenFarm false.
        if (usesFarmToken && !extraLoginTokenFarm) {
            Log.warn("'FARMTOKEN' feature not available for SimulatedTradingLoginWithLiveUser");
        }

        final rallero.LoginMessage message = new rallero.LoginMessage(loginName,
                                                    farm.getId(),
                                                    actualFunctionCode,
                                                    sessionId,
                                                    password,
                                                    tokenType,
                                                    actualTerminalId,
                                                    extraLoginTokenFarm,
                                                    extraLoginTokenValue,
                                                    clientInfo,
                                                    serviceType.loginVersion());
        String msg = message.build(NO_FLAGS);

        // Encrypt the message when a cipher is given
        if (cipher != null) {
            String tag;
            try {
                // On the encrypted path the ciphertext is wrapped as an EncryptedMessage, passed
                // to AuthMessageProcessor, marks the session via insecure and is written raw; the
                // method returns without ever sending plaintext.
                if (cipher.isEnabled()) {
                    tag = cipher.encrypt(msg);
                    if (StringSupport.isNotEmpty(tag)) {
                        msg = new EncryptedMessage(tag).toMessage();
                        byte[] bytes = msg.getBytes();
                        AuthMessageProcessor.process(bytes, true);
                        insecure = true;
                        sendRaw(bytes);
                        return;
                    }
                }
                // Reached when the cipher is disabled or encryption returns an empty result; the
                // login is reported as failed and nothing is sent.
                tag = CommonTags.ENCRYPTION_FAILED.getText();
            }
            catch (Exception ex) {
                // Exceptions are classified in order: cancelled, then disconnected, then anything
                // else with the exception text appended.
                boolean connectionClosed = SslErrors.isCancelled(ex);
                if (connectionClosed) {
                    tag = "Login cancelled";
                }
                else {
                    connectionClosed = SslErrors.isDisconnected(ex);
                    if (connectionClosed) {
                        tag= new TextTag("Server_disconnected_please_try_again").getText();
                    }
                    else
                    {
                        tag = "Failed send NSMsg - " + ex;
                    }
                }
            }

            // Report on failure
            StringSupport.reportError(tag);
            // Every failure on the cipher path ends here, so a login given a cipher never falls
            // back to the plaintext message.
            return;
        }

        // Without a cipher the login message goes out as plain text.
        sendText(msg);
    }

    /**
     * Writes the message bytes in the platform charset, then notifies the listener; write errors
     * are logged and never rethrown, so callers are not told the send failed.
     */
    public void sendText(String message) {
        try {
            connection.getSocket().getOutputStream().write(message.getBytes());
            if (listener != null) {
                listener.onMessage(message);
            }
        }
        catch (IOException e) {
            Log.ioException(e);
        }
        catch (Exception e) {
            Log.exception(e);
        }
    }

    public void sendRaw(byte[] message) {
        try {
            connection.getSocket().getOutputStream().write(message);
            if (listener != null) {
                // The listener receives the raw bytes decoded with the platform charset, which for
                // encrypted data is not meaningful text.
                listener.onMessage(new String(message));
            }
        }
        catch (IOException e) {
            Log.ioException(e);
        }
        catch (Exception e) {
            Log.exception(e);
        }
    }

    private boolean usesFarmAuth() {
        return authHandler != null && authHandler.isFarmAuth();
    }

    /**
     * Appends offset bytes to the buffer, waits for at least HEADER_SIZE bytes, dispatches the
     * first offset bytes of the buffer, then shifts any rest down. With 0 buffered, a call with 5
     * bytes only stores them (5 < 8); a following call with 10 bytes brings bufferedBytes to 15,
     * dispatches buffer bytes 0-9 and keeps bytes 10-14 at positions 0-4.
     */
    public synchronized void onData(int serviceId, int offset, byte[] incomingBuffer, String type) {
        // The check keeps the copy loop inside both arrays; an oversized chunk closes the
        // connection through reportFailure and nothing is buffered.
        if (offset < 0 || offset > incomingBuffer.length || offset > buffer.length - bufferedBytes) {
            reportFailure("Auth data of " + offset + " bytes exceeds buffer capacity");
            return;
        }
        int incomingBytes = 0;
        while (incomingBytes < offset) {
            buffer[bufferedBytes++] = incomingBuffer[incomingBytes++];
        }

        if (bufferedBytes < HEADER_SIZE) {
            return; // Not enough data to get a complete message header
        }

        byte[] message = new byte[incomingBytes];
        System.arraycopy(buffer, 0, message, 0, incomingBytes);

        if (ClientApp.isCcpEnabled() && ClientApp.getInstance().getFeatures().isCcpTokenSupported()) {
            Log.detail("Normal auth sequence while ccp token is supported for:" + farm);
        }
        // "S" starts authorization; the second ';' field is removed before the text is handed on.
        boolean isNSAuthorizationStart = type.equals("S");
        if (isNSAuthorizationStart) {
            String penPageId = new String(message);
            Log.info("processing 35=S message - NSAuthorizationStart. params=" + penPageId);
            penPageId = stripField(penPageId);

            // Routing: without farm auth, or with a farm handler that uses a challenge or does not
            // handle the start itself, the internal authenticator gets the start; only a handler
            // that handles the start without a challenge receives it directly.
            if (!usesFarmAuth()) {
                authenticator.onAuthStart(serviceId, penPageId);
            }
            else if (authHandler.handlesAuthStart()) {
                if (authHandler.usesChallenge()) {
                    authenticator.onAuthStart(serviceId, penPageId);
                }
                else {
                    authHandler.startAuthorization(serviceId, farm.getId(), penPageId, mobileSessionId);
                }
            }
            else {
                authenticator.onAuthStart(serviceId, penPageId);
            }
        }

        else if ("X".equals(type) || "C".equals(type)) {
            if (getFarm().getFeatures().isCcpTokenSupported()) {
                Log.detail("Observed normal authentication flow while ccp service proof is supported for:" + farm);
            }
            if (usesFarmAuth()) {
                // The cast relies on the constructor having built a FarmAuthenticatorImpl when
                // usesFarmAuth was true.
                FarmAuthenticatorImpl farmAuthenticator = (FarmAuthenticatorImpl) authenticator;
                String challenge = null;
                if (authHandler.usesChallenge()) {
                    challenge = farmAuthenticator.getChallenge();
                }
                // The stored challenge is cleared on every data message, so it is passed on at
                // most once even when the handler does not use it.
                farmAuthenticator.setChallenge((String) null);

                authHandler.continueAuthorization(serviceId, farm.getId(), message, mobileSessionId, challenge);
            }
            else {
                authenticator.onAuthData(serviceId, message);
            }
        }
        else {
            Log.warn("Unexpected msg type:" + type);
        }

        // Only bytes beyond the dispatched ones are kept; with nothing left there is nothing to
        // move.
        bufferedBytes -= incomingBytes;
        if (bufferedBytes <= 0) {
            return; // No more leftover stuff to save for later
        }
        for (int i = 0; i < bufferedBytes; i++) {
            buffer[i] = buffer[incomingBytes + i];
        }
    }

    /** A parsed authentication message of the farm (a token proof request). */
    public void process(SessionFixMessage message, FarmCredentialData farmCredentialData) {
        onTokenProof(message, farmCredentialData);
    }

    /** A raw authentication message of the farm, for the service of this authenticator. */
    public void processRaw(String header, int length, byte[] data, String type) {
        logger.debug("auth message {} of {} bytes after {}", new Object[]{type, Integer.valueOf(length), header});
        // The service type's ordinal serves as the service id and the given length as the number
        // of bytes to take from data.
        onData(serviceType.ordinal(), length, data, type);
    }

    /**
     * Handles a token proof request only when ccp is enabled and the feature is supported; it
     * reads the session token from field 8039 and the server token from field 8040, both of which
     * must be non-empty, and hands the handler's result to statusHolder if one is set.
     */
    public void onTokenProof(SessionFixMessage message, FarmCredentialData farmCredentialData) {
        if (ClientApp.isCcpEnabled() && ClientApp.getInstance().getFeatures().isCcpTokenSupported()) {
            String sessionToken = message.getField(8039);
            String serverToken = message.getField(8040);

            if(!Log.isNotEmpty(serverToken) || !Log.isNotEmpty(sessionToken)) {
                reportFailure("Received no sessionID or challenge:" + message);
                return;
            }

            int result = getFarm().getCcpTokenHandler().processProof(farm, sessionToken, serverToken, farmCredentialData);
            if (statusHolder != null) {
                statusHolder.accept(result);
            }
        }
        else {
            reportFailure("Received ccp token proof request while feature is not supported");
        }
    }

    /**
     * Removes the second ';'-separated field from the auth message.
     */
    private String stripField(String msg) {
        // Needs at least two fields, since otherwise nextToken throws NoSuchElementException. For
        // "A;B;C;D" the tag is ";B;", found at 1, and the result is "A;C;D"; if the tag is not
        // found the message is returned unchanged.
        StringTokenizer tokenizer = new StringTokenizer(msg, ";");
        String header = tokenizer.nextToken();
        String payload = tokenizer.nextToken();
        String bodyTag = ";" + payload + ";";

        int bodyStart = msg.indexOf(bodyTag);
        if (bodyStart >= 0) {
            String body = msg.substring(bodyStart + bodyTag.length());
            return header + ";" + body;
        }
        return msg;
    }

    public void onAuthAnswer(AuthAnswer response) {
        // An answer is discarded only when both this authenticator and the answer carry a mobile
        // session id and the two differ; a null on either side lets it through.
        if (!Log.isNull(this.mobileSessionId)) {
            if (!Log.isNull(response.getMobileSessionId())) {
                boolean notSameId = !response.getMobileSessionId().equals(this.mobileSessionId);
                if (notSameId) {
                    Log.detail("Discarding outdated client auth message [service: " + response.getService() + ", mobileSessionId: " + response.getMobileSessionId() + "] expected mobileSessionId: " + this.mobileSessionId);
                    return;
                }
            }
        }

        try {
            // Types compare case-insensitively: "c" answers go out as a FIX message and "xyz"
            // answers as raw key bytes.
            boolean confirm = CONFIRM_TYPE.equalsIgnoreCase(response.getType());
            if (confirm) {
                sendFix(response.getPayload());
            }
            else if (SERVICE_XYZ.equalsIgnoreCase(response.getType())) {
                sendBytes(response.getPayload());
            }
            else {
                Log.warn("Unexpected auth params:" + response.getType());
            }

        }
        catch (Exception e) {
            // EOF and socket errors usually mean the connection is already gone, so they are
            // logged at debug level and all other errors at error level.
            boolean eof = e instanceof EOFException;
            if (!eof) eof = e instanceof SocketException;
            if (eof) {
                Log.debug("fail to forward auth answer", e);
            }
            else {
                Log.error("fail to forward auth answer", e);
            }
        }
    }

    /**
     * A non-empty proof token is sent as a plain-text proof message; a missing token closes the
     * connection through reportFailure.
     */
    public void onProof(ProofResponse message) {
        String token = message.getToken();
        if (Log.isNotEmpty(token)) {
            sendText(new rallero.ProofMessage(token).build(NO_FLAGS));
        }
        else {
            reportFailure("No proof obtained for:" + farm + " from:" + message);
        }
    }

    @Override
    public LoginSession getLoginInfo() {
        return loginInfo;
    }

    @Override
    public void sendFix(byte[] message) throws IOException {
        byte[] clear = AuthCodec.encode(message);

        StringBuilder fixMessage = new StringBuilder(200);
        FixWriter.appendField(fixMessage, 8, "1");
        FixWriter.appendField(fixMessage, 9, EMPTY_SEQUENCE); // we will replace it in the end
        int position = fixMessage.length();

        FixWriter.appendField(fixMessage, 35, "y");
        FixWriter.appendField(fixMessage, 50, loginInfo.getLoginName());

        String s = Integer.toString(fixMessage.length() - position + clear.length);
        StringBuilder size = new StringBuilder(HEADER_LENGTH_WIDTH - s.length());
        for (int i = 0; i < HEADER_LENGTH_WIDTH - s.length(); i++) {
            size.append('0');
        }
        size.append(s);
        // Characters 6 to 9 are where the code expects the four placeholder digits of field 9 to
        // sit.
        fixMessage.replace(6, 10, size.toString());
        OutputStream os = connection.getSocket().getOutputStream();
        os.write(fixMessage.toString().getBytes());
        // NO_FLAGS is zero here and serves as the start offset, so the whole encoded body follows
        // the header.
        os.write(clear, NO_FLAGS, clear.length);
    }

    @Override
    public void sendBytes(byte[] clear) throws IOException {
        RawFarmKey key = new RawFarmKey(clear);
        connection.getSocket().getOutputStream().write(key.toBytes());
    }

    @Override
    public void onAuthenticationCompleted() {
    }

    @Override
    public void onIncorrectPassword() {
        Log.detail("Incorrect password when authenticating to " + farm);
    }

    @Override
    public void onFailure(String msg) {
        Log.detail("Failed authenticate to " + farm + " err:" + msg);
    }

    @Override
    public AuthOptions getOptions() {
        return protocol;
    }

    @Override
    public ResponseText getCipher(int serviceId, boolean saveResponse) {
        return cipherHandler;
    }

    /**
     * When login sent an encrypted message, the result depends on the shared rejected flag
     * (INSECURE_BY_REJECT if set, else SECURE); otherwise the status is INSECURE.
     */
    public CipherStatus getCipherStatus() {
        if (insecure) {
            return rejected.get() ? CipherStatus.INSECURE_BY_REJECT : CipherStatus.SECURE;
        }

        return CipherStatus.INSECURE;
    }

    /**
     * Same test that login uses to decide whether the farm token is needed.
     */
    public boolean isCcpSupported() {
        return LoginSession.isSimulatedWithLiveUser(loginInfo);
    }

    @Override
    public AuthLayer getAuthLayer() {
        return this;
    }

    public ReadonlyState getReadonlyState() {
        return readonlyState;
    }

    /**
     * Order of precedence: the handler's token type, then TWSRO or SOFT when a soft token exists
     * (depending on read-only mode), else PWD; the initial UNKNOWN is replaced on every branch.
     */
    @Override
    public TokenType getTokenType() {
        TokenType tokenType = TokenType.UNKNOWN;

        if (authHandler != null) {
            tokenType = authHandler.getTokenType();
        } else if (AuthCodec.getSoftToken() != null) {
            tokenType = ReadOnlyChecker.isReadOnly() ? TokenType.TWSRO : TokenType.SOFT;
        } else {
            tokenType = TokenType.PWD;
        }

        return tokenType;
    }

    /**
     * Logs the failure and closes the socket's output stream, which also closes the socket; errors
     * from the close are swallowed so the failure path itself cannot throw.
     */
    private void reportFailure(String msg) {
        Log.warn("Failed authenticate to " + farm + " err:" + msg);
        try {
            connection.getSocket().getOutputStream().close();
        }
        catch (Exception e) {
            // close failures are ignored
        }
    }
}
