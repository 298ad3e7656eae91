package rallero.esignal;

import jutils.Log;

class DataKeyFactory  implements ContractListener {

    @Override
    public Comparable createKey(Subscription subscription, boolean extractSymbol) {
        // Each call builds a new key holding this factory, so matching keys depend on
        // SubscriptionKey equality.
        return new SubscriptionKey(this, subscription, extractSymbol);


    }

    public static void main(String[] args) {
        ContractListener df = new DataKeyFactory();

        // Varies the fourth argument from 12.000001 to 12345678.000001 with the same fraction, so
        // the printed keys show how growing magnitudes are rendered.
        Log.print("" + new Subscription(df,"a", "a", 12.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 123.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 1234.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 12345.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 123456.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 1234567.000001, 2, 3, true, true).getKey());
        Log.print("" + new Subscription(df,"a", "a", 12345678.000001, 2, 3, true, true).getKey());

    }


}
