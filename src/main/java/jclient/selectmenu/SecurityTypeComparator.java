package jclient.selectmenu;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jfix.SecurityType;
import jfix.SimpleGroupItem;

/**
 * Orders the security types of a contract's menu: the types the contract offers come first, each
 * run in the order the flavour lists them. Also tells whether combos can be built on the contract.
 */
class SecurityTypeComparator implements Comparator<SecurityType> {

    private final SimpleGroupItem contract;
    private final List<SecurityType> order;

    /**
     * @param contract the contract the types are listed for
     * @param flavour the menu's flavour, or null when only {@link #a()} is asked
     */
    SecurityTypeComparator(SimpleGroupItem contract, ContractMenuFlavour flavour) {
        this.contract = contract;
        this.order = flavour == null ? Arrays.<SecurityType>asList() : Arrays.asList(flavour.includedTypes());
    }

    /**
     * @return true if combos can be built on the contract: its type allows spreads
     */
    boolean a() {
        SecurityType type = contract.k();
        return type != null && type.allowsSpread();
    }

    @Override
    public int compare(SecurityType first, SecurityType second) {
        boolean firstOffered = contract.b(first);
        boolean secondOffered = contract.b(second);
        if (firstOffered != secondOffered) {
            return firstOffered ? -1 : 1;
        }
        return Integer.compare(rank(first), rank(second));
    }

    private int rank(SecurityType type) {
        int index = order.indexOf(type);
        return index < 0 ? order.size() : index;
    }
}
