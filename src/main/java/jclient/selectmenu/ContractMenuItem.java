package jclient.selectmenu;

import java.util.Set;
import java.util.TreeSet;

import javax.swing.JMenuItem;

import jfix.SecurityType;

/**
 * The item of one expiry year in a month's submenu. Its action command is the contract code of
 * the category, month and year, e.g. "FUT.MAR.2025".
 */
@SuppressWarnings("serial")
class ContractMenuItem extends JMenuItem implements Comparable<ContractMenuItem> {

    private final SecurityType category;
    private final String month;
    private final String year;
    private final Set<String> codes = new TreeSet<String>();

    ContractMenuItem(MenuContext context, SecurityType category, String month, String year, String path) {
        super(year);
        this.category = category;
        this.month = month;
        this.year = year;
        setActionCommand(category + "." + month + "." + year);
        setName(path + "." + year);
        if (context != null) {
            MenuFactory.applyStyle(context, this);
        }
    }

    /**
     * Adds a code of the year, such as the two-digit year "25".
     */
    void addCode(String details) {
        codes.add(details);
        setToolTipText(month + " " + codes);
    }

    SecurityType getCategory() {
        return category;
    }

    @Override
    public int compareTo(ContractMenuItem o) {
        return year.compareTo(o.year);
    }
}
