package feature.customerpanel;

/** What the customer panel's item views are shown for: the panel's owner hands it to each view. */
public interface ItemOwner {
}
