package solleza.data;

import jclient.Instrument2;

/**
 * New data of a chart: the contract whose bars were loaded and how many bars its series hold now.
 */
public class DataUpdate {
    private final Instrument2 contract;
    private final int barCount;

    public DataUpdate(Instrument2 contract, int barCount) {
        this.contract = contract;
        this.barCount = barCount;
    }

    public Instrument2 getContract() {
        return contract;
    }

    public int getBarCount() {
        return barCount;
    }

    @Override
    public String toString() {
        return "DataUpdate[" + contract + ", " + barCount + " bars]";
    }
}
