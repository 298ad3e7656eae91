package trader.order.entry;

/**
 * A component of an order ticket that stands for a feature which the user may switch on or off;
 * FeatureEnablerPanel finds them under a container and switches them together.
 */
public interface EnableableFeature {

    boolean isActive();

    void setActive(boolean active);
}
