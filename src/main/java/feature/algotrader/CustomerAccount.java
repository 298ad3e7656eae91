package feature.algotrader;

/**
 * The order an accumulate/distribute panel edits, as the panel reads it: its side ('1' buy, '2'
 * sell).
 */
public class CustomerAccount {

    private volatile char side;

    public CustomerAccount(char side) {
        this.side = side;
    }

    public char getSide() {
        return side;
    }

    public void setSide(char side) {
        this.side = side;
    }
}
