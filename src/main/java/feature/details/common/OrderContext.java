package feature.details.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import norrivio.Attribute;

import jclient.ClientApp;
import jclient.OpenOrder;

import jfix.Exchanges;

/**
 * The order whose details rules are matched, as the rules ask for it: where it is sent and
 * whether it goes to that exchange directly, and which attributes the details nodes applied to it
 * have registered.
 */
public class OrderContext {
	private final OpenOrder order;
	private final Set<Class<?>> registered = new HashSet<Class<?>>();
	private OrderRequest request;
	private final List<Consumer<Attribute<?>>> visitors = new ArrayList<Consumer<Attribute<?>>>();

	public OrderContext(OpenOrder order) {
		this.order = order;
	}

	public OpenOrder getOrder() {
		return order;
	}

	/**
	 * @return the exchange of the order's instrument
	 */
	public String getExchange() {
		return order.getExchange();
	}

	/**
	 * @return true when the order goes to one exchange as it is, not through SMART or ANYEXCH
	 */
	public boolean isDirectRouted() {
		return Exchanges.isDirectRoutable(getExchange());
	}

	/**
	 * @return the request the order is entered under, with the permissions of the session
	 */
	public OrderRequest getRequest() {
		if (request == null) {
			request = new OrderRequest(ClientApp.getInstance().getPermissions());
		}
		return request;
	}

	/**
	 * Registers the attribute of a node applied to the order.
	 */
	public void register(Attribute<?> attribute) {
		registered.add(attribute.getClass());
	}

	public void unregister(Attribute<?> attribute) {
		registered.remove(attribute.getClass());
	}

	public boolean isRegistered(Attribute<?> attribute) {
		return registered.contains(attribute.getClass());
	}

	/**
	 * @return whether the attribute is registered and applies to the order
	 */
	public boolean matches(Attribute<?> attribute) {
		return isRegistered(attribute) && attribute.appliesTo(order);
	}

	/**
	 * @return whether the order holds a value of the attribute
	 */
	public boolean isFlagged(Attribute<?> attribute) {
		return order.getAttributes().get(attribute.getClass()) != null;
	}

	/**
	 * @param area the area of the details the attribute is shown in; an attribute is enabled in
	 *        any area
	 * @return whether the attribute may be edited on the order
	 */
	public boolean isEnabled(Attribute<?> attribute, AreaComparator area) {
		return attribute.isEditable(order);
	}

	/** Adds a visitor that visitAll hands the order's attributes to. */
	public void addVisitor(Consumer<Attribute<?>> visitor) {
		visitors.add(visitor);
	}

	/** Hands each attribute of the order to every visitor added, in the order they were added. */
	public void visitAll() {
		for (Attribute<?> attribute : order.getAttributes()) {
			for (Consumer<Attribute<?>> visitor : visitors) {
				visitor.accept(attribute);
			}
		}
	}
}
