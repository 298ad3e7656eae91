package talrenex;

import jalrotor.def.AccountSpec;

/**
 * What holds the positions of one account, such as the account's trading summary.
 */
interface PositionOwner {
    AccountSpec getAccount();
}
