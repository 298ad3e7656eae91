package pelbetec.order;

/**
 * The currency prices of a contract are quoted in, as the price choices name it.
 */
public class QuoteCurrency {

    private final String code;

    public QuoteCurrency(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return code;
    }
}
