package feature.oats.data;

import feature.oats.enums.AccountType;

import jutils.Log;

/**
 * Checks across report fields.
 */
final class FieldChecks {

    private FieldChecks() {
    }

    /**
     * True when the account is identified: a known account type with an account code. Only then
     * may the report set its indicators.
     */
    static boolean isSatisfied(AccountType accountType, String accountCode) {
        return accountType != null && accountType != AccountType.NONE && Log.isSet(accountCode);
    }
}
