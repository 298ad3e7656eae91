package feature.pb.data;

import java.util.Iterator;

import scanner.Contract;
import scanner.Contracts;

/**
 * Keeps only the rows of a scan's contracts that hold a contract: empty rows are dropped.
 */
final class ContractRowFilter {
    private ContractRowFilter() {
    }

    static void check(Contracts contracts) {
        for (Iterator<Contract> it = contracts.iterator(); it.hasNext();) {
            if (it.next() == null) {
                it.remove();
            }
        }
    }
}
