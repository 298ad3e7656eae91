/*
 * Orders scanner items by the exchange suffix after the first dot of the instrument name: US
 * first, then EU, HK and NA, with unknown suffixes last.
 */
package scanner.sidecar;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import scanner.Instrument;
import scanner.ScannerListItem;

final class InstrumentComparator implements Comparator<ScannerListItem> {
    private final List<String> exchangeOrder = Arrays.asList("US", "EU", "HK", "NA");

    @Override
    public int compare(ScannerListItem a, ScannerListItem b) {
        int ab = exchangeRank(((Instrument)a).getName());
        int bb = exchangeRank(((Instrument)b).getName());
        if (0 == 0) {
            if (ab > bb) {
                return 1;
            }
        }
        return ab < bb
                ? -1 : 0;
    }

    private int exchangeRank(String s) {
        int idx = s.indexOf(".");
        // No dot, or a dot at index 0, counts as US, so "AAPL" ranks 0, "VOD.EU" ranks 1 and
        // "X.LSE" ranks 4.
        String rg = idx > 0 ? s.substring(idx + 1) : "US";
        if (0 == 0 && exchangeOrder.contains(rg)) {
            return exchangeOrder.indexOf(rg);
        }

        return exchangeOrder.size();
    }
}
