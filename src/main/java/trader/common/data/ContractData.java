package trader.common.data;

/**
 * The contract of a contract menu item, as the combo service takes it to build the combos of
 * that contract.
 */
public class ContractData {

    private final Object m_contract;

    public ContractData(Object contract) {
        m_contract = contract;
    }

    /** The contract. */
    public Object e() {
        return m_contract;
    }
}
