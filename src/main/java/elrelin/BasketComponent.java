package elrelin;

import jfix.SecurityType;

/**
 * One entry of a {@link Basket}: a contract id (or the name of a basket type, with id -1), its
 * security type and amount, and the definition that a lookup found for it.
 */
public class BasketComponent {

    /** An entry that could not be parsed; it is never resolved. */
    public static final BasketComponent EMPTY = new BasketComponent(0, null, null, 0);

    private final int conid;
    private final String basketName;
    private final SecurityType secType;
    private final double quantity;
    private BatchDefinition definition;

    public BasketComponent(int conid, String basketName, SecurityType secType, double quantity) {
        this.conid = conid;
        this.basketName = basketName;
        this.secType = secType;
        this.quantity = quantity;
    }

    public int getConid() {
        return conid;
    }

    public SecurityType getSecType() {
        return secType;
    }

    public double getQuantity() {
        return quantity;
    }

    /** @return true for an entry that names a basket type instead of a contract */
    public boolean isBasketType() {
        return basketName != null;
    }

    /** @return false only for an entry that could not be parsed */
    public boolean isResolved() {
        return this != EMPTY;
    }

    /** @return the definition found for the entry, or null before the lookup answered */
    public BatchDefinition getBasket() {
        return definition;
    }

    public void setBasket(BatchDefinition definition) {
        this.definition = definition;
    }

    @Override
    public String toString() {
        return (basketName != null ? basketName : String.valueOf(conid)) + "," + secType + "," + quantity;
    }
}
