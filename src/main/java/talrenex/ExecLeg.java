package talrenex;

/**
 * An execution of one leg of a combo: the leg's contract, the shares done and their price.
 */
public final class ExecLeg {
    private final int conid;
    private final double shares;
    private final double price;

    public ExecLeg(int conid, double shares, double price) {
        this.conid = conid;
        this.shares = shares;
        this.price = price;
    }

    public int getConid() {
        return conid;
    }

    public double getShares() {
        return shares;
    }

    public double getPrice() {
        return price;
    }
}
