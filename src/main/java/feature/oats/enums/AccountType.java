/*
 * Defines a fixed set of account type constants, each pairing a one-letter code with a label, plus
 * NONE for codes that match nothing. findByKey resolves a code through the inherited lookup with
 * NONE as the fallback, and populateCombo fills a combo box with the five real types. fromChar and
 * toChar convert to and from a single character. The class also keeps a static Log array that Side
 * and TimeInForceOats read through getCache to choose their branches.
 */
package feature.oats.enums;

import javax.swing.JComboBox;

import jutils.Log;

public class AccountType extends OatsEnum {

    public static final AccountType NONE = new AccountType("?", "None");

    public static final AccountType RETAIL = new AccountType("R", "Retail");
    public static final AccountType WHOLESALE = new AccountType("W", "Wholesale");
    public static final AccountType PROPRIETARY = new AccountType("P", "Proprietary");
    public static final AccountType EMPLOYEE = new AccountType("E", "Employee");
    public static final AccountType COMBINED = new AccountType("C", "Combined");

    /**
     * NONE is left out, so combo boxes and findByKey only see real account types.
     */
    public static final AccountType[] VALUES =
            new AccountType[] { RETAIL, WHOLESALE, PROPRIETARY, EMPLOYEE, COMBINED };

    /**
     * Starts null; Side and TimeInForceOats take different branches once it is set.
     */
    private static Log[] cache = null;

    private AccountType(String oatsCode, String description) {
        super(oatsCode, description);
    }

    public static AccountType findByKey(String oatsCode) {
        return (AccountType) lookup(VALUES, NONE, oatsCode);
    }

    public static void populateCombo(JComboBox comboBox) {
        fillCombo(VALUES, comboBox);
    }

    /**
     * Only 'c' maps to RETAIL; every other character, including 'f', gives WHOLESALE.
     */
    public static AccountType fromChar(char retailOrWholesale) {
        switch (retailOrWholesale) {
        case 'c':
            return RETAIL;
        default:
            return WHOLESALE;
        }
    }

    /**
     * Every type but RETAIL, NONE included, becomes 'f', so PROPRIETARY passed through toChar and
     * then fromChar comes back as WHOLESALE.
     */
    public static char toChar(AccountType retailOrWholesale) {
        if (retailOrWholesale == RETAIL) {
            return 'c';
        }
        return 'f';
    }

    public static void setCache(Log[] cache) {
        AccountType.cache = cache;
    }

    public static Log[] getCache() {
        return cache;
    }

}
