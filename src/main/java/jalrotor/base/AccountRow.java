package jalrotor.base;

import java.util.Objects;

import jalrotor.AccountNode;
import jalrotor.def.AccountSpec;

/**
 * A row of an account summary table: one line (its node) for one account. Rows of equal node,
 * account and qualification are equal, so the model's cell caches find a row's cells again.
 */
public class AccountRow {

    private final AccountNode node;
    private final AccountSpec spec;
    /** whether the row's label names its account after the line */
    private final boolean qualified;

    public AccountRow(AccountNode node, AccountSpec spec, boolean qualified) {
        this.node = node;
        this.spec = spec;
        this.qualified = qualified;
    }

    public AccountNode getNode() {
        return node;
    }

    public AccountSpec getSpec() {
        return spec;
    }

    public boolean isQualified() {
        return qualified;
    }

    public boolean isGroup() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || o.getClass() != getClass()) {
            return false;
        }
        AccountRow other = (AccountRow) o;
        return qualified == other.qualified && Objects.equals(node, other.node) && Objects.equals(spec, other.spec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(node, spec, qualified);
    }

    @Override
    public String toString() {
        return node == null ? "" : node.getName();
    }
}
