package feature.clearing;

import jalrotor.def.AccountSpec;

import java.util.List;

import jclient.ClientApp;

import jfa.groups.ListOfAccts;

import jutils.Log;

/**
 * Whether the account context of an order may choose its clearing: an empty account while the
 * resolver holds several accounts, a special (money master or wealth manager) account whose
 * account list resolves to several accounts (or, preset, to exactly one), or an account with
 * several (for a single clearing, any) clearing lines. These are the helpers of ClearingUtils
 * (ClearingUtils.2) that its callers name here.
 */
public final class ClearingAccounts {

    private ClearingAccounts() {
    }

    private static ClientApp facade() {
        return ClientApp.getInstance();
    }

    public static boolean isEligibleForClearing(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        // An empty account code with more than one resolver account qualifies on its own, before
        // any symbol checks.
        if (ClearingAccounts.hasMultipleTraderAccounts(context)) {
            return true;
        }
        if (mode == null) {
            return false;
        }
        if (ClearingAccounts.matchesPrimaryCriteria(context)) {
            return true;
        }
        // This differs from isEligibleForSingleClearing only in the last check: it needs more than
        // one matching account rather than at least one.
        return ClearingAccounts.matchesSecondaryCriteria(context) || ClearingAccounts.hasMultipleAccounts(context);
    }

    public static boolean isEligibleForSingleClearing(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        if (ClearingAccounts.hasMultipleTraderAccounts(context)) {
            return true;
        }
        if (mode == null) {
            return false;
        }
        if (ClearingAccounts.matchesPrimaryCriteria(context)) {
            return true;
        }
        return ClearingAccounts.matchesSecondaryCriteria(context) || ClearingAccounts.hasAnyAccount(context);
    }

    private static boolean hasMultipleAccounts(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        List<AccountListItem> matchingAccounts = context.getResolver().findAccounts(context.getAccountSpec().getFixValue(), Log.isNotEmpty(context.getAccountCode()));
        int size = matchingAccounts.size();
        // The count is collapsed to 1 or 0 so that the low-bit test below means "more than one".
        // For example, 2 becomes 1, which is true, and 1 becomes 0, which is false.
        if (mode != null) {
            size = size > 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean hasAnyAccount(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        List<AccountListItem> filteredAccounts = context.getResolver().findAccounts(context.getAccountSpec().getFixValue(), Log.isNotEmpty(context.getAccountCode()));
        int size = filteredAccounts.size();
        // Collapses any positive count to 1, so the low-bit test means "at least one". For
        // example, 4 becomes 1, which is true.
        if (mode != null) {
            size = size > 0 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean matchesPrimaryCriteria(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = ClearingAccounts.isSpecialSymbol(context);
        if (mode == null) {
            return result;
        }
        return result && ClearingAccounts.isNotRestricted(context) && ClearingAccounts.hasMultipleAccountsByGroup(context);
    }

    private static boolean matchesSecondaryCriteria(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = ClearingAccounts.isSpecialSymbol(context);
        if (mode == null) {
            return result;
        }
        // Requires a preset account whose allocation list resolves to exactly one account.
        return result && ClearingAccounts.isNotRestricted(context) && ClearingAccounts.hasExactlyOneAccount(context) && context.isPreset();
    }

    private static boolean hasExactlyOneAccount(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        ListOfAccts accounts = facade().getAccountManager().getAccountList(context.getAccountCode());
        // The account list is looked up by the context's account code. The flag passed is true
        // only when that code is empty.
        List<AccountListItem> resolvedAccounts = context.getResolver().findAccounts(accounts, Log.isEmpty(context.getAccountCode()));
        int size = resolvedAccounts.size();
        if (mode != null) {
            size = size == 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean hasMultipleAccountsByGroup(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        ListOfAccts accounts = facade().getAccountManager().getAccountList(context.getAccountCode());
        List<AccountListItem> resolvedAccounts = context.getResolver().findAccounts(accounts, Log.isEmpty(context.getAccountCode()));
        int size = resolvedAccounts.size();
        if (mode != null) {
            size = size > 1 ? 1 : 0;
        }
        return (size & 1) != 0;
    }

    private static boolean isNotRestricted(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean restricted = facade().getAccountManager().isRestricted(context.getAccountCode());
        if (mode != null) {
            // The manager reports "restricted", so the value is inverted to match this method's
            // name.
            restricted = !restricted;
        }
        return restricted;
    }

    private static boolean isSpecialSymbol(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = AccountSpec.isSpecial(context.getAccountSpec());
        if (mode == null) {
            return result;
        }
        // A contract also counts as special when either check flags it.
        return result || Log.isSpecialContract(context.getAccountSpec());
    }

    private static boolean hasMultipleTraderAccounts(AccountContext context) {
        int[] mode = ClearingKey.getCache();
        boolean result = Log.isEmpty(context.getAccountCode());
        if (mode == null) {
            return result;
        }
        if (!result) {
            return false;
        }
        int n = context.getResolver().accountCount();
        // Only an empty account code can qualify, and only when the resolver holds two or more
        // accounts.
        return n > 1;
    }
}
