/*
 * Holds one keyed value for an account and currency, together with its sequence, timestamp, DDE id
 * and request id, and exposes it as text, as comma-free text or as a parsed number. The full
 * constructors normalise unset FIX values when a currency is present, and the constructor taking
 * the sequence as a string delegates to the one taking an int. Several getters are aliases for the
 * same fields: getKey and getField return firstKey, getAccount returns accountSpec, and
 * getRequestId and getTimestamp return the request id and timestamp.
 */
package jalrotor;

import jalrotor.def.AccountSpec;
import jfix.FixField;
import jutils.Log;

public class KeyValuePair
{
    private final String  firstKey;
    private final AccountSpec accountSpec;
    private String        currency;
    private int           sequence;
    private String        value;
    private String        timeStamp;
    private int           ddeId;
    /**
     * Filled by getValueNoCommas, and only when the value contains a comma.
     */
    private String        valueNoCommas;
    private String        reqId;
    private boolean       enabled;
    private static final  String SEPARATOR = ",";

    public int getDdeId() {
        return ddeId;
    }

    public String getReqId() {
        return reqId;
    }

    public String getFirstKey() {
        return firstKey;
    }

    public String getCurrency() {
        return currency;
    }

    public int getSequence() {
        return sequence;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getValue() {
        return value;
    }

    public AccountSpec getAccountSpec() {
        return accountSpec;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getKey() {
        return firstKey;
    }

    public String getField() {
        return firstKey;
    }

    public AccountSpec getAccount() {
        return accountSpec;
    }

    public String getRequestId() {
        return reqId;
    }

    public String getTimestamp() {
        return timeStamp;
    }

    /**
     * The value as a number; Double.MAX_VALUE (the missing-amount marker) when it is none.
     */
    public double getAmount() {
        return Log.parseDouble(value);
    }

    public void setDdeId(int ddeId) {
        this.ddeId = ddeId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public KeyValuePair(final String firstKey, final String currency)
    {
        // This constructor sets only the key and currency besides ddeId; accountSpec is null, and
        // value, sequence, timestamp and request id keep their defaults.
        this.ddeId = Integer.MAX_VALUE;
        this.accountSpec = null;
        this.firstKey = firstKey;
        this.currency = currency;
    }

    public KeyValuePair(final AccountSpec acc, final String key, final String currency, final int seq, final String value, final String timeStamp, final int ddeId, final String reqId)
    {
        this.ddeId = Integer.MAX_VALUE;
        this.accountSpec = acc;
        this.firstKey = key;
        this.currency = currency;
        // Only when a currency is given is an unset FIX value replaced by the text of
        // Double.MAX_VALUE, so getAmount parses it to the missing-amount marker; with a null
        // currency the value is stored exactly as received.
        this.value = (currency == null ? value : (FixField.isUnsetValue(value) ? Double.toString(Double.MAX_VALUE) : value));
        this.sequence = seq;
        this.timeStamp = timeStamp;
        this.ddeId = ddeId;
        this.reqId = reqId;
    }

    public KeyValuePair(final AccountSpec acc, final String key, final String currency, final String seq, final String value, final String timeStamp, final int ddeId, final String reqId)
    {
        // A null sequence string becomes 0; any other string must parse as an int, or
        // Integer.parseInt throws NumberFormatException.
        this(acc, key, currency, seq == null ? 0 : Integer.parseInt(seq), value, timeStamp, ddeId, reqId);
    }

    public String getValueNoCommas()
    {
        // A cached result is reused without looking at value again.
        if (this.valueNoCommas != null)
        {
            return this.valueNoCommas;
        }
        // For example "1,234.50" becomes "1234.50" and is cached; a value without commas, or a
        // null value, is returned directly on every call.
        if (this.value != null && this.value.indexOf(",") >= 0)
        {
            this.valueNoCommas = this.value.replaceAll(",", "");
            return this.valueNoCommas;
        }
        else
        {
            return this.value;
        }
    }

    @Override
    public String toString()
    {
        return "KeyValuePair m_firstKey [" + this.firstKey + "], m_accountSpec [" + this.accountSpec + "], m_currency [" + this.currency + "], m_timeStamp [" + this.timeStamp + "], m_value [" + this.value + "], m_ddeId [" + this.ddeId + "], m_reqId [" + this.reqId + "]";
    }

    public boolean isNumeric()
    {
        try
        {
            // Any parsing failure, including a null value, yields false; a parsed number counts
            // only if Log.isValidValue accepts it.
            return Log.isValidValue(Double.parseDouble(this.getValue()));
        }
        catch (final Exception e)
        {
            return false;
        }
    }

    public boolean isAccountSpecValid()
    {
        // Requires a non-null accountSpec, which the two-argument constructor does not supply.
        return Log.isDefined(this.accountSpec.getAccountId()) && Log.isDefined(this.accountSpec.getAccountType());
    }
}
