package feature.customerpanel;

import elrelin.BatchDefinition;

/**
 * A section of the customer dashboard: the items it shows, and the entry (another section) that
 * contracts found for it are added to. NONE stands for no section: nothing is added to it.
 */
public class CustomerPanel {
    public static final CustomerPanel NONE = new CustomerPanel("");

    private final String name;
    private final ListOfCustomerItem items = new ListOfCustomerItem();
    private CustomerPanel entry;

    public CustomerPanel(String name) {
        this.name = name;
        this.entry = this;
    }

    public String getName() {
        return name;
    }

    public ListOfCustomerItem getItems() {
        return items;
    }

    public CustomerPanel getEntry() {
        return entry;
    }

    /** Points the panel at the section that contracts are added to. */
    public void setEntry(CustomerPanel entry) {
        this.entry = entry == null ? NONE : entry;
    }

    /** Adds a ticker of the definition's symbol to the entry, unless it shows it already. */
    public void addDefinition(BatchDefinition definition) {
        if (entry == NONE || definition == null) {
            return;
        }
        TickerItem item = new TickerItem(definition.getSymbol());
        if (!entry.items.contains(item)) {
            entry.items.addItem(item);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
