/*
 * Static publish hook for an instrument's tape values; its body is empty.
 */
package feature.timesales;

import jclient.Instrument2;

public class TapeRowPublisher {
    public static void publish(Instrument2 i, long timestamp, double close,int sequence, int volume,String label,double margin) {
    }
}
