package jclient.prodchooser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import elrelin.BatchDefinition;

/**
 * The contracts a product chooser offers for one product, and which of them are selected.
 */
public class ContractList {

    private final String productId;
    private final List<BatchDefinition> contracts = new ArrayList<BatchDefinition>();
    private final Set<String> selected = new LinkedHashSet<String>();

    public ContractList(String productId, Iterable<BatchDefinition> contracts, Collection<String> selected) {
        this.productId = productId;
        for (BatchDefinition def : contracts) {
            this.contracts.add(def);
        }
        this.selected.addAll(selected);
    }

    public String getProductId() {
        return productId;
    }

    public List<BatchDefinition> getContracts() {
        return Collections.unmodifiableList(contracts);
    }

    /**
     * @param def a contract of the list
     * @return true if it is selected
     */
    public boolean isSelected(BatchDefinition def) {
        return selected.contains(String.valueOf(def.getContractId()));
    }

    /**
     * @param def a contract of the list
     * @param on true to select it, false to drop it from the selection
     */
    public void setSelected(BatchDefinition def, boolean on) {
        String id = String.valueOf(def.getContractId());
        if (on) {
            selected.add(id);
        } else {
            selected.remove(id);
        }
    }

    /**
     * @return the selection
     */
    public ProductSelection getSelection() {
        return new ProductSelection(new ArrayList<String>(selected));
    }
}
