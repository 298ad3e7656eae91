/*
 * Builds the entries of a contract selection menu from a grouped item list and records entry
 * labels in five named category lists. rebuildMenu splits the items by whether k().F() holds and
 * sends each one through buildSection. buildSection reports labels and (item, contract) pairs to a
 * SectionEntryListener. addTypedItems then creates one tree entry per type included by the
 * flavour, adds it with menu.c, and records labels in the directed, combo, non-matching, slb and
 * universe lists. register hands those lists and the disposables to a session component. Because
 * rebuildMenu clears the map of lists, it should run before register, or the registered lists stop
 * receiving labels.
 */
package jclient.selectmenu;

import feature.selector.Disposables;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JMenu;

import jclient.TypeMenu;
import jclient.ClientApp;
import jclient.SelectionMenu;

import jfix.SelectionKey;
import jfix.SimpleGroupItem;
import jfix.SimpleGroupList;
import jfix.FixTag;
import jfix.SecurityType;

import veldaren.menu.MenuEntry;
import veldaren.SubMenu;

import jutils.Log;

import trader.common.data.ContractData;
import trader.common.tag.TagType;

public class ContractMenuBuilder {
    /**
     * Splits multi-value strings such as contract.c() type lists, strips and tenors; joinNames
     * also appends it after every name, so its result ends with ";".
     */
    private static final String SEPARATOR = ";";
    /**
     * With two items sharing a qualifier, both are listed individually; with three or more, they
     * become one group entry, provided the session flag checked in addGroupedItems also holds.
     */
    private static final int MIN_GROUP_SIZE = 3;
    /**
     * Used only for children of type m, before DEFAULT_ORDER is applied.
     */
    private static final Comparator<SimpleGroupItem> STRIKE_ORDER = new StrikeContractComparator();
    private static final Comparator<SimpleGroupItem> DEFAULT_ORDER = new ItemPriorityComparator();
    /**
     * Orders the group entries built by addGroupedItems before they are added.
     */
    private static final Comparator<SimpleGroupItem> GROUP_ORDER = new GroupComparator();

    /**
     * Filled lazily by categoryList under the five keys below and emptied at the start of every
     * rebuild, so later calls create fresh list instances.
     */
    private final Map<String, List<String>> categoryLists = new HashMap<String, List<String>>();

    /**
     * register passes the lists for these keys in the order directed, combo, non-matching, slb,
     * universe.
     */
    private static final String DIRECTED = "directed";

    private static final String COMBO = "combo";

    private static final String NON_MATCHING = "non-matching";

    private static final String SLB = "slb";

    private static final String UNIVERSE = "universe";

    private final SelectionMenu menu;

    /**
     * Destroyed by dispose and again at the start of each rebuild, and handed to the session
     * component in register.
     */
    private final Disposables disposables = new Disposables();

    /**
     * Supplies the included types and the option and combo conditions read in addTypedItems on
     * every call, so a change applies from the next typed item onward.
     */
    private ContractMenuFlavour flavour;

    /**
     * Checked against each contract's h() in addTypedItems, and against single types before the n,
     * y, r, v and k entries are built.
     */
    private ContractMenuPolicy policy = ContractMenuPolicy.b;

    /**
     * When false, split entries receive null as their second list, so only the header keys from
     * the first call are used.
     */
    private boolean fullDetail = true;

    /**
     * Together with flavour.compactCombo(), this decides whether addComboEntry asks the combo
     * service for entries.
     */
    private boolean combined;

    /**
     * Only stored and returned here; accessSetEnabled can also set it.
     */
    private boolean enabled = false;

    public boolean getEnabled() {
        return enabled;
    }

    public ContractMenuBuilder(SelectionMenu menu, ContractMenuFlavour flavour) {
        this.menu = menu;
        this.flavour = flavour;
        // For every other flavour, combined stays false unless setCombined is called.
        if (flavour == ContractMenuFlavour.PAIR_TRADE_ANY) {
            this.combined = flavour.mainWinMode();
        }
    }

    public void dispose() {
        disposables.destroy();
    }

    private static ClientApp session() {
        return ClientApp.df();
    }

    public ContractMenuFlavour getFlavour() {
        return this.flavour;
    }

    /**
     * addUniverseItem and accessInUniverse use this product universe; isVisibleProduct reaches the
     * same object through session().cQ().az().
     */
    private static feature.productuniverse.ProductUniverse<?, ?> universe() {
        return session().cQ().az();
    }

    public void setFullDetail(boolean fullDetail) {
        this.fullDetail = fullDetail;
    }

    public void setCombined(boolean combined) {
        this.combined = combined;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPolicy(ContractMenuPolicy policy) {
        this.policy = policy;
    }

    /**
     * Only the flavour changes; combined keeps the value derived in the constructor or set later.
     */
    public void setFlavour(ContractMenuFlavour flavour) {
        this.flavour = flavour;
    }

    /**
     * Output order is: non-visible plain items, non-visible grouped items, visible plain items,
     * visible grouped items. Example: plain A passes filterVisible, plain B does not, and C, D, E
     * share one qualifier and do not pass. If the session flag allows grouping, the order is B,
     * then the group of C, D and E, then A.
     */
    public void rebuildMenu(SimpleGroupList coirterList) {
        // Clearing here drops the map's references, so lists handed out by an earlier register no
        // longer receive labels.
        disposables.destroy();
        categoryLists.clear();
        SimpleGroupItem[] result = coirterList.i();
        if (flavour == ContractMenuFlavour.COMPANY_SELECTOR) {
            // The company selector keeps only one d_2 group item per label; see uniqueItems.
            result = uniqueItems(result);
        }
        final List<SimpleGroupItem> cashItems = new ArrayList<SimpleGroupItem>(result.length);
        final List<SimpleGroupItem> advSecurityItems = new ArrayList<SimpleGroupItem>(result.length);
        for (SimpleGroupItem item : result) {
            // Items whose type reports F() go through qualifier grouping; all others are added one
            // by one.
            boolean advSecurity = item.k().F();
            if (advSecurity) {
                advSecurityItems.add(item);
            } else {
                cashItems.add(item);
            }
        }
        List<SimpleGroupItem> visibleCashItems = filterVisible(cashItems);
        List<SimpleGroupItem> visibleSecurities = filterVisible(advSecurityItems);
        // The visible items are taken out of the first lists so that each item is added exactly
        // once, in the later passes.
        if (!visibleCashItems.isEmpty()) {
            cashItems.removeAll(visibleCashItems);
        }
        if (!visibleSecurities.isEmpty()) {
            advSecurityItems.removeAll(visibleSecurities);
        }
        addItems(cashItems);
        addGroupedItems(coirterList, advSecurityItems);
        if (!visibleCashItems.isEmpty()) {
            addItems(visibleCashItems);
        }
        if (!visibleSecurities.isEmpty()) {
            addGroupedItems(coirterList, visibleSecurities);
        }
    }

    /**
     * Returns the items whose contracts offer every type they list.
     */
    private static List<SimpleGroupItem> filterVisible(List<SimpleGroupItem> input) {
        List<SimpleGroupItem> result = new ArrayList<SimpleGroupItem>();
        items:
        for (SimpleGroupItem item : input) {
            // The label items lets one failing type skip the whole item at once. An item with an
            // empty child array passes, because no check runs for it.
            for (SimpleGroupItem contract : item.I().i()) {
                final String[] contractTypes = Log.m(contract.c(), SEPARATOR);
                for (String contractType1 : contractTypes) {
                    // The combo type is not looked up in d(). It passes only if a SecurityTypeComparator
                    // built for the contract accepts it.
                    boolean comboType = SecurityType.k.getCode().equals(contractType1);
                    // Example: a contract listing "x" plus the combo code, with "x" in d(), passes
                    // the lookup for "x" and then depends only on the comparator for the combo
                    // code.
                    if (!comboType && !contract.d().contains(contractType1)) {
                        continue items;
                    }
                    if (comboType) {
                        SecurityTypeComparator comparator = new SecurityTypeComparator(contract, null);
                        if (!comparator.a()) {
                            continue items;
                        }
                    }
                }
            }
            result.add(item);
        }
        return result;
    }

    /**
     * groupByQualifier keeps the order in which qualifiers are first seen. Example: qualifiers X,
     * Y, X, X, Y give X three items, which become a group, and Y two items, which are added singly
     * after all groups. If session().cJ().aL() is false, nothing is grouped.
     */
    private void addGroupedItems(final SimpleGroupList coirterList, List<SimpleGroupItem> advSecurityItems) {
        final Map<String, List<SimpleGroupItem>> groupedItems = groupByQualifier(advSecurityItems);
        List<SimpleGroupItem> result = new ArrayList<SimpleGroupItem>();
        List<SimpleGroupItem> groups = new ArrayList<SimpleGroupItem>();
        for (List<SimpleGroupItem> groupItems : groupedItems.values()) {
            // put group if there are at least MIN_GROUP_SIZE items to group
            if (groupItems.size() >= MIN_GROUP_SIZE && session().cJ()
                    .aL()) {
                // Every group entry gets the list's b() value as its id.
                groups.add(createGroupEntry(coirterList.b(), groupItems));
            } else {
                // otherwise add that items as plain list
                for (SimpleGroupItem groupItem : groupItems) {
                    result.add(groupItem);
                }
            }
        }
        Collections.sort(groups, GROUP_ORDER);
        addItems(groups);
        addItems(result);
    }

    private void addItems(List<SimpleGroupItem> items) {
        for (SimpleGroupItem item : items) {
            addItem(item);
        }
    }

    /**
     * The group takes its qualifier and label from the first member. It also receives every
     * member's selection keys, the joined child names and type q. The extra n(q.i()) call is made
     * only when every member passes filterVisible; a single failing member leaves it out.
     */
    private SimpleGroupItem createGroupEntry(String corrId, List<SimpleGroupItem> groupItems) {
        final SimpleGroupItem firstItem = groupItems.get(0);
        SimpleGroupItem result = new SimpleGroupItem(corrId);
        result.k(firstItem.q());
        result.l(displayLabel(firstItem));
        result.a(SelectionKey.toSelectionKeys(groupItems));
        result.a(joinNames(groupItems));
        result.a(SecurityType.q);
        final List<SimpleGroupItem> validColumn = filterVisible(groupItems);
        if (validColumn.size() == groupItems.size()) {
            result.n(SecurityType.q.i());
        }
        return result;
    }

    /**
     * Only members for which J() holds contribute, and each gives the c() of its first child. The
     * HashSet removes duplicates but does not keep input order. Example: children with "x;y" and
     * "y;z" give x, y and z once each, each followed by ";". If no member qualifies, the result is
     * an empty string.
     */
    private String joinNames(List<SimpleGroupItem> groupItems) {
        final Set<String> names = new HashSet<String>();
        for (SimpleGroupItem groupKey : groupItems) {
            SimpleGroupItem item = groupKey;
            if (groupKey.J()) {
                item = groupKey.I().i()[0];
                Collections.addAll(names, item.c().split(";"));
            }
        }
        final StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(name);
            sb.append(SEPARATOR);
        }
        return sb.toString();
    }

    /**
     * A LinkedHashMap keeps first-seen qualifier order for addGroupedItems. A null qualifier is an
     * allowed key, so items with a null q() end up in one shared group.
     */
    private Map<String, List<SimpleGroupItem>> groupByQualifier(List<SimpleGroupItem> items) {
        Map<String, List<SimpleGroupItem>> result = new LinkedHashMap<String, List<SimpleGroupItem>>();
        for (SimpleGroupItem item : items) {
            final String qualifier = item.q();
            List<SimpleGroupItem> groupedItems = result.get(qualifier);
            if (groupedItems == null) {
                groupedItems = new ArrayList<SimpleGroupItem>();
                result.put(qualifier, groupedItems);
            }
            groupedItems.add(item);
        }
        return result;
    }

    /**
     * The predicates are tried in the order a, c, b, d, and the first that holds picks the TagType
     * text. If none holds, the first item's own i() is used.
     */
    private String displayLabel(SimpleGroupItem firstItem) {
        if (FixTag.a(firstItem.q())) {
            return TagType.Zr.b();
        } else if (FixTag.c(firstItem.q())) {
            return TagType.Zs.b();
        } else if (FixTag.b(firstItem.q())) {
            return TagType.Zt.b();
        } else if (FixTag.d(firstItem.q())) {
            return TagType.Zu.b();
        }
        return firstItem.i();
    }

    /**
     * categoryList creates any missing list, so all five exist after this call and the same
     * instances are filled by later entry building, until the next rebuild clears the map.
     */
    public void register() {
        session().ah()
                .g()
                .a(menu, disposables, categoryList(DIRECTED), categoryList(COMBO), categoryList(NON_MATCHING), categoryList(SLB), categoryList(UNIVERSE));
    }

    /**
     * Returns the same instance for a key until categoryLists is cleared. The capacity of 10 only
     * presizes the list.
     */
    private List<String> categoryList(String key) {
        List<String> result = categoryLists.get(key);
        if (result == null) {
            result = new ArrayList<String>(10);
            categoryLists.put(key, result);
        }
        return result;
    }

    public void addGtItems() {
        registerSelector(FeatureFlags.gt);
    }

    public void addBjBkItems() {
        registerSelector(FeatureFlags.bJ);
        registerSelector(FeatureFlags.bK);
    }

    private void registerSelector(FeatureKey key) {
        session().ah()
                .b(key, false);
    }

    /**
     * Each item gets a fresh MenuListenerAdapter around this builder, and the menu's b() value
     * serves as the path for matching and labelling.
     */
    public void addItem(SimpleGroupItem item) {
        buildSection(menu.b(), item, new MenuListenerAdapter(this));
    }

    /**
     * An item that matches the path is reported with true and no id. Otherwise the id is g() + "."
     * + label; for example, g() "A" and label "L1 - L2" give "A.L1 - L2". The visibility flag
     * comes from isVisibleProduct on an ItemContract wrapping only this item.
     */
    public static void buildSection(String menuPath, SimpleGroupItem item, SectionEntryListener refresh) {
        final boolean visible = isVisibleProduct(new feature.productuniverse.ItemContract(item, null, null, null));
        if (matchesSelector(menuPath, item)) {
            refresh.onItem(true, buildLabel(menuPath, item), null,
                    item.i(), item.f(), item.l(), item
                            .m(), visible);
        } else {
            String label = buildLabel(menuPath, item);
            String corrId = item.g() + "." + label;
            refresh.onItem(false, label, corrId,
                    item.i(), item.f(), item.l(), item.m(), visible);
        }
        // Leaf path: items for which J() is false, or whose type reports F(), produce one typed
        // call and end the section without walking their children.
        if (!item.J() || item.k().F()) {
            SimpleGroupList children = item.I();
            SimpleGroupItem defaultContract;
            // not a group or a single contract: offer the default contract directly
            if (children == null) {
                // With no child list, or with any child count other than one, the item itself is
                // offered. With exactly one child, that child is offered.
                defaultContract = item;
            } else if (item.I().e() != 1) {
                defaultContract = item;
            } else {
                defaultContract = item.I().i()[0];
            }
            refresh.onTypedItems(item, defaultContract);
            refresh.onSectionEnded();
            return;
        }
        // we may have a multiple contracts under the single account, let's create sub menu entry to select particular one.
        final SimpleGroupItem[] groupItems = item.I().i();
        if (item.k() == SecurityType.m) {
            // Arrays.sort on objects is stable, so children that DEFAULT_ORDER treats as equal
            // keep the strike order set here.
            Arrays.sort(groupItems, STRIKE_ORDER);
        }
        Arrays.sort(groupItems, DEFAULT_ORDER);
        for (int i = 0; i < groupItems.length; i++) {
            // For type m, a separator goes before every child after the first, unless the menu
            // is closed.
            if (i > 0 && item.k() == SecurityType.m) {
                if (!refresh.isMenuClosed()) {
                    refresh.onSeparator();
                }
            }
            refresh.onTypedItems(item, groupItems[i]);
        }
        refresh.onSectionEnded();
    }

    /**
     * Types reporting F() always match. A leaf matches when Log.e holds for f() and Log.a(f(),
     * path) holds. A group matches as soon as one child matches, by recursion. A group with no
     * children does not match.
     */
    private static boolean matchesSelector(String menuPath, SimpleGroupItem item) {
        final boolean advSecurity = item.k().F();
        if (advSecurity) {
            return true;
        }
        if (!item.J()) {
            return Log.e(item.f()) && Log.a(item.f(), menuPath);
        }
        boolean result = false;
        SimpleGroupItem[] groupItems = item.I().i();
        for (int i = 0; i < groupItems.length; i++) {
            result = matchesSelector(menuPath, groupItems[i]);
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Type a yields just f(). Otherwise the pieces are j()(i()), then " - " l(), then " - " m()
     * except for type r, then " (f())" when Log.a(path, f()) fails and the type does not report
     * F(). Example: if Log.e holds for i() "I1", j() "J1" and l() "L1" but not for m(), and f() is
     * "F1" off the path, the label is "J1(I1) - L1 (F1)".
     */
    private static String buildLabel(String path, SimpleGroupItem contract1) {
        StringBuffer result = new StringBuffer();
        if (contract1.k() == SecurityType.a) {
            result.append(contract1.f());
            return result.toString();
        }
        boolean listed = Log.e(contract1.i());
        if (listed) {
            // j() is shown only together with i(); when Log.e fails for i(), the market part is
            // skipped entirely.
            boolean marketLabel = Log.e(contract1.j());
            if (marketLabel) {
                result.append(contract1.j());
                result.append("(");
            }
            result.append(contract1.i());
            if (Log.e(contract1.j())) {
                result.append(")");
            }
            listed = Log.e(contract1.l());
        } else {
            listed = Log.e(contract1.l());
        }
        if (listed) {
            // The " - " joiner is added only after earlier text, so a label never starts with it.
            if (result.length() > 0) {
                result.append(" - ");
            }
            result.append(contract1.l());
        }
        if (Log.e(contract1.m()) && !(
                contract1.k() == SecurityType.r)) {
            if (result.length() > 0) {
                result.append(" - ");
            }
            result.append(contract1.m());
        }
        if (!Log.a(path, contract1.f()) && !contract1.k().F()) {
            result.append(" (");
            result.append(contract1.f());
            result.append(")");
        }
        return result.toString();
    }

    /**
     * Reached only through accessIsMenuLike.
     */
    private static boolean isMenuLike(Component menu) {
        return menu instanceof SubMenu || menu instanceof ContractGroupMenu;
    }

    /**
     * Keeps only group items of type d_2 with a d_2 contract, one per label.
     */
    private SimpleGroupItem[] uniqueItems(SimpleGroupItem[] items) {
        List<SimpleGroupItem> result = new ArrayList<SimpleGroupItem>();
        Set<String> seenLabels = new HashSet<String>();
        for (SimpleGroupItem item : items) {
            if (item.k() != SecurityType.d_2 || !item.J()) {
                continue;
            }
            for (SimpleGroupItem child : item.I().i()) {
                // Once an item's label is recorded, its remaining d_2 children fail the check, so
                // each item is added at most once. For a repeated label, the first item in input
                // order wins.
                if (child.b(SecurityType.d_2) && !seenLabels.contains(item.i())) {
                    result.add(item);
                    seenLabels.add(item.i());
                }
            }
        }
        return result.toArray(new SimpleGroupItem[result.size()]);
    }

    /**
     * The static access methods below let other classes of the package reach this builder's
     * private state and steps.
     */
    static void accessAddUniverseTree(ContractMenuBuilder contractMenuBuilder, MenuEntry hostMenu) {
        contractMenuBuilder.addUniverseTree(hostMenu);
    }

    static SelectionMenu accessMenu(ContractMenuBuilder contractMenuBuilder) {
        return contractMenuBuilder.menu;
    }

    static void accessAddNonMatchingTree(ContractMenuBuilder contractMenuBuilder, MenuEntry hostMenu) {
        contractMenuBuilder.addNonMatchingTree(hostMenu);
    }

    static void accessAddTypedItems(ContractMenuBuilder contractMenuBuilder, SimpleGroupItem item, SimpleGroupItem contract) {
        contractMenuBuilder.addTypedItems(item, contract);
    }

    static boolean accessIsMenuLike(Component menu) {
        return isMenuLike(menu);
    }

    static ContractMenuFlavour accessFlavour(ContractMenuBuilder sinkCondition) {
        return sinkCondition.flavour;
    }

    static void accessAddIfUnmatched(ContractMenuBuilder contractMenuBuilder, MenuEntryInfo contract, MenuEntry hostMenu) {
        contractMenuBuilder.addIfUnmatched(contract, hostMenu);
    }

    static List accessCategoryList(ContractMenuBuilder contractMenuBuilder, String key) {
        return contractMenuBuilder.categoryList(key);
    }

    static Disposables accessSelection(ContractMenuBuilder contractMenuBuilder) {
        return contractMenuBuilder.disposables;
    }

    static ClientApp accessSession() {
        return session();
    }

    static void accessAddUniverseEntry(ContractMenuBuilder contractMenuBuilder, ScannerRequest quoteSnapshot) {
        contractMenuBuilder.addUniverseEntry(quoteSnapshot);
    }

    /**
     * Unlike addUniverseItem, this returns the universe verdict instead of recording a label.
     */
    static boolean accessInUniverse(MenuEntryInfo conditions, SecurityType contractType) {
        return universe().a(conditions, contractType);
    }

    /**
     * Marks the combo submenu as non-matching when its underlying belongs to another menu path.
     */
    static void accessAddComboEntry(ContractMenuBuilder contractMenuBuilder, ContractMenuEntry conditions, ScannerRequest combo) {
        // The combo request is the tree marked, and a null conditions argument marks nothing.
        contractMenuBuilder.addIfUnmatched(conditions, combo);
    }

    /**
     * A labelled entry stands for an item that does not match the menu path.
     */
    static void accessAddLabeledEntry(ContractMenuBuilder contractMenuBuilder, ContractGroupMenu item) {
        contractMenuBuilder.categoryList(NON_MATCHING).add(item.getText());
    }

    /**
     * A plain entry stands for an item outside the product universe.
     */
    static void accessAddPlainEntry(ContractMenuBuilder contractMenuBuilder, ContractGroupMenu item) {
        contractMenuBuilder.categoryList(UNIVERSE).add(item.getText());
    }

    /**
     * Returns b unchanged, so a caller can set the flag and use the value in one expression.
     */
    static boolean accessSetEnabled(ContractMenuBuilder menuBuilder, boolean b) {
        menuBuilder.enabled = b;
        return b;
    }

    /**
     * Contracts that the policy rejects by h() produce no entries at all. The remaining types are
     * visited in the order set by SecurityTypeComparator for this contract and flavour. Each
     * branch below is independent, so a type that matches no branch adds nothing.
     */
    private void addTypedItems(SimpleGroupItem item, SimpleGroupItem contract) {
        if (!policy.a(contract.h())) {
            return;
        }
        final SecurityType accountContractType = item.k();
        // Sorting a copy leaves the array returned by includedTypes() in its original order.
        List<SecurityType> typeList = new ArrayList<SecurityType>(Arrays.asList(flavour.includedTypes()));
        Collections.sort(typeList, new SecurityTypeComparator(contract, flavour));
        for (SecurityType contractType : typeList) {
            ContractMenuEntry conditions;
            // When the item's own type reports F(), that type fills both type slots of the entry
            // in place of the loop type.
            if (accountContractType.F()) {
                conditions = new ContractMenuEntry(this, item, contract, accountContractType,
                        accountContractType, contract.c(), contract.d());
            } else {
                conditions = new ContractMenuEntry(this, item, contract, accountContractType, contractType,
                        contract.c(), contract.d());
            }
            // In this and similar checks, the flavour conditions are bypassed whenever the
            // contract reports b(SecurityType.f).
            if (contractType == SecurityType.d_2 && ((flavour.needOptionContract() == ContractMenuFlavour.OptionsState.EITHER && flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                    .b(SecurityType.f))) {
                addDirectedEntry(contract, conditions, flavour.smartOnly(), flavour.filterDirectIfSmartPresent());
            }
            if (contractType == SecurityType.n) {
                if ((flavour != ContractMenuFlavour.OPTION_TRADER && flavour != ContractMenuFlavour.OPTION_SERIES && flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                        .b(SecurityType.f)) {
                    // The keyed-filter result lets the entry appear even when the contract lacks
                    // type n.
                    addNEntry(contract, conditions, addKeyedFilter(contract, flavour));
                }
            }
            if (contractType == SecurityType.y) {
                addSlbEntry(contract, conditions);
            }
            if (contractType == SecurityType.m) {
                if ((flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                        .b(SecurityType.f)) {
                    addStrikeEntry(contract, conditions, addKeyedFilter(contract, flavour));
                }
            }

            if (contractType == SecurityType.j) {
                // With fullDetail false, the second list is null, and addKeyedEntry builds nothing
                // unless the first string yields keys.
                addSplitEntry(conditions, SecurityType.j, contract.e(false), (fullDetail) ? contract.e(true) : null,
                        contract);
            }
            if (contractType == SecurityType.i_2) {
                if ((flavour != ContractMenuFlavour.OPTION_TRADER && flavour != ContractMenuFlavour.OPTION_SERIES && flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                        .b(SecurityType.g)) {
                    addSplitEntry(conditions, SecurityType.i_2, contract.b(false),
                            (fullDetail) ? contract.b(true) : null, contract);
                }
            }
            if (contractType == SecurityType.g) {
                addSplitEntry(conditions, SecurityType.g, contract.c(false), (fullDetail) ? contract.c(true) : null,
                        contract);
            }
            if (contractType == SecurityType.f) {
                addSplitEntry(conditions, SecurityType.f, contract.a(false), (fullDetail) ? contract.a(true) : null,
                        contract);
            }
            if (contractType == SecurityType.h_2) {
                addSplitEntry(conditions, SecurityType.h_2, contract.d(false), (fullDetail) ? contract.d(true) : null,
                        contract);
            }
            if (contractType == SecurityType.w) {
                addOptionEntry(conditions, contract);
            }
            if (contractType == SecurityType.k) {
                addComboEntry(contract, conditions);
            }
            if (contractType == SecurityType.e) {
                addCEntry(contract, conditions);
            }
            if (contractType == SecurityType.s) {
                addSEntry(contract, conditions);
            }
            if (contractType == SecurityType.r) {
                addRateEntry(contract, conditions);
            }
            if (contractType == SecurityType.o) {
                addCallEntry(conditions);
            }
            if (contractType == SecurityType.u) {
                if ((flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                        .b(SecurityType.f)) {
                    addUEntry(contract, conditions);
                }
            }
            if (contractType == SecurityType.v) {
                if ((flavour.needOptionContract() == ContractMenuFlavour.OptionsState.EITHER && flavour.underlyingMustHaveOptions() == ContractMenuFlavour.OptionsState.EITHER) || contract
                        .b(SecurityType.f)) {
                    addGEntry(contract, conditions);
                }
            }
        }
    }


    /**
     * The universe check here uses type h_2, not w.
     */
    private void addOptionEntry(ContractMenuEntry conditions, SimpleGroupItem contract) {
        if (contract.b(SecurityType.w)) {
            OptionMenu optionMenu = new OptionMenu(conditions);
            menu.c(optionMenu);
            addEntry(optionMenu);
            addUniverseItem(optionMenu, conditions, SecurityType.h_2);
        }
    }

    /**
     * Marks the tree as non-matching when its host contract belongs to another menu path.
     */
    private void addEntry(ContractTree contractTree) {
        MenuEntryInfo hostContract = contractTree.d();
        addIfUnmatched(hostContract, contractTree);
    }

    /**
     * A null host is ignored. The tree is marked non-matching when Log.e holds for the host's
     * exchange and Log.a(exchange, menu.b()) fails.
     */
    private void addIfUnmatched(MenuEntryInfo hostContract, MenuEntry contractTree) {
        if (hostContract == null) {
            return;
        }
        if (Log.e(hostContract.getExchange()) && !Log.a(hostContract.getExchange(), menu.b())) {
            addNonMatchingTree(contractTree);
        }
    }

    /**
     * Labels are recorded depth-first, the parent before its children. Components that are not
     * MenuEntry instances are skipped and not descended into.
     */
    private void addNonMatchingTree(MenuEntry contractTree) {
        categoryList(NON_MATCHING)
                .add(contractTree.a());
        if (contractTree instanceof JMenu) {
            JMenu jMenu = (JMenu)contractTree;
            for (int i = 0; i<jMenu.getMenuComponentCount(); i++) {
                final Component subitem = jMenu.getMenuComponent(i);
                if (subitem instanceof MenuEntry) {
                    addNonMatchingTree((MenuEntry) subitem);
                }
            }
        }
    }

    /**
     * Two entries may be built: DirectedMenu(false) when Log.e holds for n(), and
     * DirectedMenu(true) when o() holds. The accelerator goes to the first of them whose j()
     * holds, and only if none was set before. Example: with smartOnly false,
     * filterDirectIfSmartPresent true and n() accepted, only the first entry is built.
     */
    private void addDirectedEntry(SimpleGroupItem item, ContractMenuEntry conditions, boolean smartOnly, boolean filterDirectIfSmartPresent) {
        if (conditions.l() != SecurityType.d_2 || !item.b(SecurityType.d_2)) {
            return;
        }
        AcceleratedMenu homeSubMenu = menu.a(TypeMenu.Accelerators.HOME_EXHCANGE_LOOKUP);
        boolean homeTreeAdded = false;
        if (Log.e(item.n())) {
            DirectedMenu directEntry = new DirectedMenu(conditions, false);
            if (homeSubMenu == null && directEntry.j()) {
                menu.a(TypeMenu.Accelerators.HOME_EXHCANGE_LOOKUP, directEntry);
                // Updating homeSubMenu here stops the second entry from replacing the accelerator.
                homeSubMenu = directEntry;
            }
            menu.c(directEntry);
            addIfUnmatched(conditions, directEntry);
            homeTreeAdded = true;

            addUniverseItem(directEntry, conditions, SecurityType.d_2);
        }

        if (smartOnly) {
            return;
        }
        if (filterDirectIfSmartPresent && homeTreeAdded) {
            return;
        }
        if (item.o()) {
            DirectedMenu homeEntry = new DirectedMenu(conditions, true);
            if (homeSubMenu == null && homeEntry.j()) {
                menu.a(TypeMenu.Accelerators.HOME_EXHCANGE_LOOKUP, homeEntry);
            }
            menu.c(homeEntry);
            addIfUnmatched(conditions, homeEntry);
            // Only the second entry can add its label to the directed list, and only when k()
            // holds.
            if (homeEntry.k()) {
                categoryList(DIRECTED).add(homeEntry.a());
            }
            addUniverseItem(homeEntry, conditions, SecurityType.d_2);
        }
    }

    /**
     * isGc comes from addKeyedFilter and replaces the contract's own n support; the policy check
     * still applies.
     */
    private void addNEntry(SimpleGroupItem item, ContractMenuEntry conditions, boolean isGc) {
        if (conditions.l() != SecurityType.n) {
            return;
        }
        if (!policy.a(SecurityType.n)) {
            return;
        }
        if (!item.b(SecurityType.n) && !isGc) {
            return;
        }
        ThemeUtil quoteNTree = new ThemeUtil(conditions);
        menu.c(quoteNTree);
        addEntry(quoteNTree);
        addUniverseItem(quoteNTree, conditions, SecurityType.n);
    }

    /**
     * This entry is marked when its host is non-matching, but no universe label is recorded for
     * it.
     */
    private void addSlbEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (conditions.l() != SecurityType.y) {
            return;
        }
        if (!item.b(SecurityType.y) || !policy.a(SecurityType.y)) {
            return;
        }
        ListedTree ltTree = new ListedTree(conditions);
        menu.c(ltTree);
        addEntry(ltTree);
    }

    /**
     * Unlike most adders, this one does not compare conditions.l() with its type.
     */
    private void addRateEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (!item.b(SecurityType.r) || !policy.a(SecurityType.r)) {
            return;
        }
        RateTree rateTree = new RateTree(conditions);
        menu.c(rateTree);
        addEntry(rateTree);
    }

    private void addCEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (!item.b(SecurityType.e)) {
            return;
        }
        AqdTree aqdTree = new AqdTree(conditions);
        menu.c(aqdTree);
        addEntry(aqdTree);
        addUniverseItem(aqdTree, conditions, SecurityType.e);
    }

    /**
     * Besides the usual steps, this adds the tree label to the slb list; the universe check uses
     * type d_2.
     */
    private void addSEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (!item.b(SecurityType.s)) {
            return;
        }
        SlbTree dTree = new SlbTree(conditions);
        menu.c(dTree);
        addEntry(dTree);
        categoryList(SLB).add(dTree.a());
        addUniverseItem(dTree, conditions, SecurityType.d_2);
    }

    private void addUEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (!item.b(SecurityType.u)) {
            return;
        }
        UnderlyingTree sTree = new UnderlyingTree(conditions);
        menu.c(sTree);
        addEntry(sTree);
    }

    /**
     * shouldShow lets the strike tree appear even when the contract lacks type m.
     */
    private void addStrikeEntry(SimpleGroupItem item, ContractMenuEntry conditions, boolean shouldShow) {
        if (conditions.l() != SecurityType.m) {
            return;
        }
        if (!item.b(SecurityType.m) && !shouldShow) {
            return;
        }
        StrikeTree quoteQTree = new StrikeTree(conditions);
        menu.c(quoteQTree);
        addEntry(quoteQTree);
    }

    /**
     * All three must hold: session flag c8, the contract reporting f, and the flavour allowing
     * canSeeFakeOptionUnderlying.
     */
    private boolean addKeyedFilter(SimpleGroupItem item, ContractMenuFlavour flavour) {
        final boolean keyedFilterOn = session().cJ()
                .c8();
        return keyedFilterOn && item.b(SecurityType.f) && flavour.canSeeFakeOptionUnderlying();
    }

    /**
     * A Subscription is added only while menu.c() returns 0 and the entry type reports F().
     */
    private void addCallEntry(ContractMenuEntry conditions) {
        if (!conditions.l().F()) {
            return;
        }
        if (menu.c() == 0) {
            menu.c(new Subscription(conditions));
        }
    }

    private void addComboEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (!policy.a(SecurityType.k)) {
            return;
        }
        // Combo entries need the policy to accept type k, and either combined set or a flavour
        // with compactCombo.
        if (!combined && !flavour.compactCombo()) {
            return;
        }
        // No entry is added to menu here. treePanel is handed to the ComboPopulator passed to the
        // combo service.
        ScannerRequest treePanel = new ScannerRequest(conditions);
        // The combo service is asked with the e() value of ContractData built from the contract's
        // v().
        ContractData contract = new ContractData(item.v());
        feature.combo.ComboService.c().a(contract.e(), new ComboPopulator(this, treePanel, item, conditions));

    }

    private void addGEntry(SimpleGroupItem item, ContractMenuEntry conditions) {
        if (conditions.l() != SecurityType.v) {
            return;
        }
        if (!item.b(SecurityType.v) || !policy.a(SecurityType.v)) {
            return;
        }
        SubscriptionKey sTree = new SubscriptionKey(conditions);
        menu.c(sTree);
        addEntry(sTree);

    }

    /**
     * Chosen by addSplitEntry for type f instead of a keyed entry.
     */
    private void addPairEntry(ContractMenuEntry conditions, SecurityType type) {
        QuoteSnapshot pTree = new QuoteSnapshot(conditions, type);
        menu.c(pTree);
        addEntry(pTree);
        addUniverseItem(pTree, conditions, type);
    }

    /**
     * Chosen by addSplitEntry for type i_2 instead of a keyed entry.
     */
    private void addPairTree(ContractMenuEntry conditions, SecurityType type) {
        PairTree quoteTree = new PairTree(conditions, type);
        menu.c(quoteTree);
        addEntry(quoteTree);
        addUniverseItem(quoteTree, conditions, type);
    }

    /**
     * Type f with b(f) and session flag c7, or type i_2 with b(i_2) and flag dB, gets a dedicated
     * tree. Every other case splits both strings on SEPARATOR. Example: strips "1;2;3" gives the
     * keys ["1","2","3"], and a string for which Log.e fails gives null. Arrays.asList makes
     * fixed-size lists.
     */
    private void addSplitEntry(ContractMenuEntry conditions, SecurityType type, String strips,
                               String bucketTenors,
                               SimpleGroupItem item) {
        if (type == SecurityType.f && item.b(SecurityType.f) && (
                session().cJ().c7())) {
            addPairEntry(conditions, type);
            return;
        }
        if (type == SecurityType.i_2 && item.b(SecurityType.i_2) && (
                session().cJ().dB())) {
            addPairTree(conditions, type);
            return;
        }
        List<String> headerKeys = (!Log.e(strips)) ? null : Arrays.asList(strips.split(SEPARATOR));
        List<String> tradeTenors = (!Log.e(bucketTenors)) ? null : Arrays.asList(bucketTenors.split(SEPARATOR));
        addKeyedEntry(conditions, type, headerKeys, tradeTenors);
    }

    private void addKeyedEntry(ContractMenuEntry conditions, SecurityType type, List<String> headerKeys,
                               List<String> tradeTenors) {
        // Returns when both lists are null or empty.
        if (!jutils.ListUtils.isNotEmpty(headerKeys) && !jutils.ListUtils.isNotEmpty(tradeTenors)) {
            return;
        }
        QueryTask pTree = new QueryTask(conditions, type, headerKeys, tradeTenors);
        // e() is called on the task only when tenors were supplied.
        if (tradeTenors != null && !tradeTenors.isEmpty()) {
            pTree.e();
        }
        menu.c(pTree);
        // The universe check goes through addMenuEntry, which maps type g to f.
        addIfUnmatched(conditions, pTree);
        addMenuEntry(pTree, conditions, type);
    }

    /**
     * Works like addNonMatchingTree but records into the universe list. It is reached only through
     * accessAddUniverseTree.
     */
    private void addUniverseTree(MenuEntry aqdTree) {
        categoryList(UNIVERSE)
                .add(aqdTree.a());
        if (aqdTree instanceof JMenu) {
            JMenu jMenu = (JMenu)aqdTree;
            for (int i = 0; i<jMenu.getMenuComponentCount(); i++) {
                final Component subitem = jMenu.getMenuComponent(i);
                if (subitem instanceof MenuEntry) {
                    addUniverseTree((MenuEntry) subitem);
                }
            }
        }
    }

    /**
     * Returns true outright when the server config's a() holds or UniverseRules.c rejects the
     * host. Only otherwise does the universe decide.
     */
    private static boolean isVisibleProduct(MenuEntryInfo hostContract) {
        if (iserver.ServerConfig.a().a()) {
            return true;
        }
        if (!feature.productuniverse.UniverseRules.c(hostContract)) {
            return true;
        }
        return session().cQ().az().a(hostContract);
    }

    /**
     * The request's label is recorded only when its e() is false.
     */
    private void addUniverseEntry(ScannerRequest pTree) {
        if (!pTree.e()) {
            categoryList(UNIVERSE)
                    .add(pTree.a());
        }
    }

    /**
     * Registers the tree in the universe list; type g is checked as type f.
     */
    private void addMenuEntry(MenuEntry quoteTree, ContractMenuEntry conditions, SecurityType type) {
        if (type != SecurityType.g) {
            addUniverseItem(quoteTree, conditions, type);
        } else {
            addUniverseItem(quoteTree, conditions, SecurityType.f);
        }
    }

    /**
     * The tree's a() label is recorded each time the universe rejects the conditions for the given
     * type, so repeated calls for one tree add repeated labels.
     */
    private void addUniverseItem(MenuEntry quoteTree, ContractMenuEntry conditions, SecurityType contractType) {
        if (!universe().a(conditions, contractType)) {
            categoryList(UNIVERSE)
                    .add(quoteTree.a());
        }
    }
}
