package jclient.selectmenu;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenuItem;

import jclient.ClientApp;

import jfix.SecurityType;
import jfix.SimpleGroupItem;
import jfix.SimpleGroupList;

import veldaren.menu.MenuEntry;
import veldaren.menu.MenuHeader;

import trader.common.data.QueryRequest;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * The combo submenu of an underlying. {@link #populate} fills it with the contract's legs, and
 * the contract queries add their records to it section by section.
 */
class ScannerRequest extends ContractTree {

    /** The section tag of each security type the contract searches add. */
    private static final Map<SecurityType, TagDescription> TAGS_BY_TYPE = createTagsByType();

    ScannerRequest(ContractMenuEntry entry) {
        super(entry, SecurityType.k);
    }

    private static Map<SecurityType, TagDescription> createTagsByType() {
        Map<SecurityType, TagDescription> result = new HashMap<SecurityType, TagDescription>();
        result.put(SecurityType.OPT, TagType.OPTIONS);
        result.put(SecurityType.FUT, TagType.FUTURES);
        result.put(SecurityType.WAR, TagType.WARRANTS);
        return Collections.unmodifiableMap(result);
    }

    /**
     * @return true if the product universe offers combos on the underlying
     */
    boolean e() {
        return ContractMenuBuilder.accessInUniverse(d(), SecurityType.k);
    }

    /**
     * @return the underlying the combos are built on
     */
    MenuEntryInfo getGroupKey() {
        return d();
    }

    /**
     * @return the name the combo submenu is registered under
     */
    String getComboName() {
        return a();
    }

    /**
     * Adds an entry for each leg of the contract, or for the contract itself when it has no legs.
     *
     * @param directed receives the names of the entries routed directly to an exchange
     * @param withHeader true to head the entries with the submenu's title
     * @param legItems receives the legs
     */
    void populate(SimpleGroupItem contract, List<String> directed, boolean withHeader, List legItems) {
        SimpleGroupList legs = contract.I();
        SimpleGroupItem[] items = legs == null || legs.e() == 0 ? new SimpleGroupItem[] {contract} : legs.i();
        if (withHeader) {
            add(MenuHeader.create(getText()));
        }
        for (SimpleGroupItem item : items) {
            String label = item.f() == null ? item.i() : item.i() + " (" + item.f() + ")";
            LegEntry entry = addEntry(label, item.g());
            if (item.o()) {
                directed.add(entry.a());
            }
            legItems.add(item);
        }
    }

    private LegEntry addEntry(String label, String key) {
        LegEntry entry = new LegEntry(label, a() + "." + key);
        add(entry);
        return entry;
    }

    /**
     * Adds one section of records under the section's title.
     *
     * @param records the records found
     * @param type their security type
     * @param tag the section's title, or null for the type's name
     * @param primary receives the names of the entries added, unless combined
     * @param combined true for the section that joins the records of several queries
     * @param secondary receives the records added
     * @return true if any record was added
     */
    static boolean accessAddRecords(ScannerRequest menu, List records, SecurityType type, TagDescription tag,
            List primary, boolean combined, List secondary) {
        if (records == null || records.isEmpty()) {
            return false;
        }
        menu.add(MenuHeader.create(tag == null ? type.getDisplayName() : tag.getText()));
        for (Object record : records) {
            LegEntry entry = menu.addEntry(String.valueOf(record), type.getCode() + "." + menu.getMenuComponentCount());
            if (!combined) {
                primary.add(entry.a());
            }
            secondary.add(record);
        }
        return true;
    }

    /**
     * Narrows a contract query to the contract's query filter, before it is sent again.
     */
    static void configureQuery(QueryRequest request, String filter) {
        request.setFilter(filter);
    }

    static ClientApp accessClient() {
        return ContractMenuBuilder.accessSession();
    }

    static Map<SecurityType, TagDescription> accessTagsByType() {
        return TAGS_BY_TYPE;
    }

    /**
     * An entry of the combo submenu, listed under the submenu's name and its own key.
     */
    static class LegEntry extends JMenuItem implements MenuEntry {

        LegEntry(String label, String name) {
            super(label);
            setName(name);
        }

        @Override
        public String a() {
            return getName();
        }
    }
}
