package talrenex;

/**
 * A leg of a combo execution as the message names it: its side code and the clearing firm and
 * account that clear it.
 */
public final class LegInfo {
    private final int code;
    private final String clearingFirm;
    private final String clearingAccount;

    public LegInfo(int code, String clearingFirm, String clearingAccount) {
        this.code = code;
        this.clearingFirm = clearingFirm;
        this.clearingAccount = clearingAccount;
    }

    /** The side code of the leg (1 buy, 2 sell). */
    public int getCode() {
        return code;
    }

    public String getClearingFirm() {
        return clearingFirm;
    }

    public String getClearingAccount() {
        return clearingAccount;
    }
}
