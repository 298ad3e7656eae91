package feature.configure;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.ClientApp;

import jfix.AccountDetails;

import ji18n.Language;

/**
 * An account as the account choosers offer it: the account id, shown by the account's label when
 * its details have arrived. One entry exists for each id, so entries can be compared with equals
 * or found again by id. The group entries stand for several accounts at once.
 */
public class AccountEntry implements Comparable<AccountEntry> {

    private static final Map<String, AccountEntry> s_entries = new ConcurrentHashMap<String, AccountEntry>();

    public static final AccountEntry FIRST_GROUP = new AccountEntry("@First_Group", "First_Group");
    public static final AccountEntry SECOND_GROUP = new AccountEntry("@Second_Group", "Second_Group");
    public static final AccountEntry THIRD_GROUP = new AccountEntry("@Third_Group", "Third_Group");
    public static final AccountEntry ALL_NON_PROP = new AccountEntry("@All_Non_Proprietary", "All_Non_Proprietary");
    public static final AccountEntry ALL_GROUPS = new AccountEntry("@All_Groups", "All_Groups");

    private final String account;
    /** Language key of a group entry's name; null for an account. */
    private final String groupKey;

    private AccountEntry(String account, String groupKey) {
        this.account = account;
        this.groupKey = groupKey;
        if (groupKey != null) {
            s_entries.put(account, this);
        }
    }

    /** The entry of the account id, made on first use; null for a null id. */
    public static AccountEntry of(String account) {
        if (account == null) {
            return null;
        }
        return s_entries.computeIfAbsent(account, id -> new AccountEntry(id, null));
    }

    public static AccountEntry forAccount(String account) {
        return of(account);
    }

    /** The entry of an account as an order's FIX account field gives it. */
    public static AccountEntry forValue(String fixValue) {
        return of(fixValue == null ? null : fixValue.trim());
    }

    public static AccountEntry forName(String name) {
        return of(name);
    }

    /** The entry already made for the account id; null when there is none. */
    public static AccountEntry find(String account) {
        return account == null ? null : s_entries.get(account);
    }

    public static AccountEntry[] forAccounts(String[] accounts) {
        return fromAccounts(accounts, false);
    }

    /** The entries of the accounts, in the given order or sorted. */
    public static AccountEntry[] fromAccounts(String[] accounts, boolean sort) {
        if (accounts == null) {
            return new AccountEntry[0];
        }
        AccountEntry[] entries = new AccountEntry[accounts.length];
        for (int i = 0; i < accounts.length; i++) {
            entries[i] = of(accounts[i]);
        }
        if (sort) {
            Arrays.sort(entries);
        }
        return entries;
    }

    /** The entries of the account ids in the list, in its order. */
    public static AccountEntry[] toArray(ArrayList<?> accounts) {
        List<AccountEntry> entries = new ArrayList<AccountEntry>(accounts.size());
        for (Object account : accounts) {
            if (account != null) {
                entries.add(of(account.toString()));
            }
        }
        return entries.toArray(new AccountEntry[entries.size()]);
    }

    /** The account id of a selected entry; any other selection as its text. */
    public static String getValue(Object selected) {
        if (selected instanceof AccountEntry) {
            return ((AccountEntry) selected).account();
        }
        return selected == null ? null : selected.toString();
    }

    public String account() {
        return account;
    }

    public String getName() {
        return groupKey != null ? Language.get(groupKey) : account;
    }

    /** The details of the account; null for a group or before they arrive. */
    public AccountDetails getDetails() {
        ClientApp app = ClientApp.getInstance();
        return groupKey != null || app == null ? null : app.getAccountDetails(account);
    }

    /** The account's label when it has one, else its id; a group's name. */
    public String getDisplayName() {
        AccountDetails details = getDetails();
        return details != null ? details.displayName() : getName();
    }

    /** The account's short name when the server sent one, else the display name. */
    public String getShortName() {
        AccountDetails details = getDetails();
        String shortName = details != null ? details.getShortName() : null;
        return shortName != null && shortName.trim().length() > 0 ? shortName : getDisplayName();
    }

    /** The display name followed by the account id when the two differ. */
    public String getFullName() {
        String name = getDisplayName();
        return name.equals(account) ? name : name + " (" + account + ")";
    }

    @Override
    public int compareTo(AccountEntry other) {
        return getDisplayName().compareToIgnoreCase(other.getDisplayName());
    }

    @Override
    public String toString() {
        return account;
    }
}
