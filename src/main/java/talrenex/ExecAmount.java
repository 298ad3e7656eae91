package talrenex;

/**
 * An amount of an execution report (its fee, the size of its position) with the text the trade
 * pages show for it.
 */
public final class ExecAmount {
    private final double amount;
    private final String text;

    ExecAmount(final double amount, final String text) {
        this.amount = amount;
        this.text = text;
    }

    public double getAmount() {
        return amount;
    }

    public String getText() {
        return text;
    }
}
