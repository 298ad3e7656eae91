package talrenex;

/**
 * The position a combo transfer belongs to: the account and the conid of the combo.
 */
public final class PositionKey {
    private final String account;
    private final int conid;

    public PositionKey(String account, int conid) {
        this.account = account;
        this.conid = conid;
    }

    public String getAccount() {
        return account;
    }

    public int getConid() {
        return conid;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PositionKey)) {
            return false;
        }
        PositionKey other = (PositionKey) o;
        return conid == other.conid && java.util.Objects.equals(account, other.account);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(account, conid);
    }

    @Override
    public String toString() {
        return account + "/" + conid;
    }
}
