package talrenex;

import jfix.AccountRef;

/**
 * One account's position in a contract: the account, the quantity held and the price it is
 * valued at.
 */
public final class PositionEntry {
    private final AccountRef key;
    private final double position;
    private final double price;

    public PositionEntry(AccountRef key, double position, double price) {
        this.key = key;
        this.position = position;
        this.price = price;
    }

    public AccountRef getKey() {
        return key;
    }

    /** The account's id. */
    public String getAccount() {
        return key == null ? null : key.getId();
    }

    public double getPosition() {
        return position;
    }

    /** The quantity held: the position. */
    public double getQuantity() {
        return position;
    }

    public double getPrice() {
        return price;
    }
}
