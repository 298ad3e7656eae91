/*
 * Tests whether an open order is still working and belongs to the given account; filled, cancelled
 * and inactive orders never match, whatever their account.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.function.BiPredicate;

import jclient.OpenOrder;

final class AccountMatchPredicate implements BiPredicate<OpenOrder,AccountSpec> {
    @Override
    public boolean test( OpenOrder order, AccountSpec a) {
        if (order.isFilled()) {
            return false;
        }
        if (order.isCancelled()) {
            return false;
        }
        if (order.isInactive()) {
            return false;
        }
        return order.getAccountSpec().accountId().equals( a.accountId() );
    }
}
