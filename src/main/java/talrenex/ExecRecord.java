package talrenex;

import jalrotor.def.AccountSpec;

/**
 * A stored execution record that storage reading modes select by account.
 */
public interface ExecRecord {
    AccountSpec getAccountSpec();
}
