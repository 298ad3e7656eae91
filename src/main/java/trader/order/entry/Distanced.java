package trader.order.entry;

/** A ticket section that edits what an order becomes later (its adjusted stop), apart from the order as it is sent. */
interface Distanced {
}
