package trader.exercise.data;

/**
 * The total position of an account in one partition, added up from its amounts.
 */
public class Holding {

    private int total;

    public Holding(int total) {
        this.total = total;
    }

    public void add(int amount) {
        total += amount;
    }

    public int getTotal() {
        return total;
    }
}
