package jclient.selectmenu;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import jfix.SecurityType;

/**
 * The layout policy of a contract menu: which security types and which facilities get entries.
 * An empty set of types or facilities places no limit on them.
 */
public class ContractMenuPolicy {

    /** The default policy: every type and every facility gets entries. */
    public static final ContractMenuPolicy b = new ContractMenuPolicy(Collections.<SecurityType>emptySet(), Collections.<String>emptySet());

    private final Set<SecurityType> types;
    private final Set<String> facilities;

    /**
     * @param types the types that get entries, or an empty set for all
     * @param facilities the facilities that get entries, or an empty set for all
     */
    public ContractMenuPolicy(Set<SecurityType> types, Set<String> facilities) {
        this.types = new HashSet<SecurityType>(types);
        this.facilities = new HashSet<String>(facilities);
    }

    /**
     * @return true if entries of the type are laid out
     */
    public boolean a(SecurityType type) {
        return types.isEmpty() || types.contains(type);
    }

    /**
     * @param facility a contract's facility; a null or empty facility always passes
     * @return true if contracts of the facility are laid out
     */
    public boolean a(String facility) {
        return facilities.isEmpty() || facility == null || facility.length() == 0 || facilities.contains(facility);
    }
}
