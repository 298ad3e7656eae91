/*
 * Immutable key pairing a contract reference with a long offset, with equality and hashing over
 * both fields. shiftBy subtracts and returns a new key: offset 100 shifted by 30 gives 70, and the
 * original stays 100.
 */
package cybezo.data;

import jutils.CollectionUtils;
import jutils.ContractRef;
import jutils.Log;

public final class ContractTimeKey {

    private final ContractRef contract;
    private final long offset;

    public ContractRef getContract() {
        return contract;
    }

    public long getOffset() {
        return offset;
    }

    public ContractTimeKey(ContractRef contract, long offset) {
        this.contract = contract;
        this.offset = offset;
    }

    public ContractTimeKey shiftBy(long offset) {
        return new ContractTimeKey(contract, this.offset - offset);
    }

    @Override
    public boolean equals(final Object grid) {
        boolean lenient = ExecutionFlag.isLenient();

        // A non-null verdict from safeEquals is returned as is; only a null one leads to casting
        // grid and comparing fields, offset first and the contract only when offsets match.
        Boolean identical = CollectionUtils.safeEquals(this, grid);
        if (identical == null) {
            final ContractTimeKey key = (ContractTimeKey) grid;

            boolean same = this.offset == key.offset;
            if (same) {
                same = Log.equal(contract, key.contract);
            }

            identical = same;
        }

        return identical;
    }

    @Override
    public int hashCode() {
        // The contract is cast to Comparable so that it and the boxed offset can go into one array
        // for Log.hash.
        return Log.hash(new Comparable[]{(Comparable) contract, offset});
    }

    @Override
    public String toString() {
        return "" + contract.toString() + " / " + offset;
    }
}
