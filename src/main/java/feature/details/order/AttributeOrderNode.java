/*
 * Tracks, for one attribute, whether an order details node matches, is enabled and is flagged
 * under an OrderContext. apply(context) registers the attribute and computes matched from the
 * context and optional condition, falling back to the child rules; it then reads flagged and
 * enabled from the context. apply(null) instead removes the derived handle from the attribute's
 * dependents and clears matched and enabled. The attribute's editor is built lazily, and onApply
 * copies its value into a request. Change listeners are kept in an EventListenerList and told of
 * changes newest first.
 */
package feature.details.order;

import feature.details.common.AreaComparator;
import feature.details.common.OrderAttributeElement;
import feature.details.common.OrderContext;
import feature.details.common.OrderRequest;

import norrivio.Attribute;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

import trader.common.TraderException;

public class AttributeOrderNode extends OrderAttributeElement implements OrderNode {
	
	/**
	 * Attribute derived from the model's attribute; removed from it
	 * when no context is applied.
	 */
	private final Attribute<?> attributeHandle;

	private final boolean multiValued;
	/**
	 * Set only by apply; false until the first apply with a context, and false again after
	 * apply(null).
	 */
	private boolean matched;
	
	private boolean enabled;
	private boolean flagged;
	private feature.details.common.rule.Condition condition;
	private OrderRule[] children;
	private final EventListenerList changeListeners = new EventListenerList();
	
	public AttributeOrderNode(Attribute<?> attribute, AreaComparator c, boolean multiValued) {
		super(attribute, c);
		// Derived from getAttribute(), the attribute as held by the superclass, so apply(null) can
		// later remove this same handle as a dependent.
		this.attributeHandle = feature.details.common.Attributes.derive(getAttribute());
		this.multiValued = multiValued;
	}
	
    public void setCondition(final feature.details.common.rule.Condition c) {
        this.condition = c;
    }
	
	public static AttributeOrderNode create(final Attribute<?> a) {
		return new AttributeOrderNode(a, AreaComparator.of(a), false);
	}
	
	public static AttributeOrderNode createNamed(final String caption, final Attribute<?> a) {
		return new AttributeOrderNode(a, AreaComparator.of(a, caption), false);
	}
	
	public static AttributeOrderNode createNamedMulti(final String caption, final Attribute<?> a) {

		return new AttributeOrderNode(a, AreaComparator.of(a, caption), true);
	}
    
	private AttributeEditor editorModel;

	/** The editor of the node's attribute that the details fields are bound to. */
	public synchronized AttributeEditor getEditorModel() {
		// Synchronized lazy creation, so concurrent first callers share one editor instead of each
		// building their own.
		if (editorModel == null) {
			editorModel = AttributeEditor.of(getAttribute());
		}
		return editorModel;
	}

	public void setChildren(final OrderRule[] nodes) {
		this.children = nodes;
	}
	
	@Override
	public void apply(final OrderContext r) {
		if (r != null) {
			r.register(getAttribute());
			// The node's own match is checked first; the children are asked only when it fails, so
			// any child rule that matches makes the node matched too.
			matched = evaluateCondition(r);
			if (!matched && children != null) {
				matched = anyChildMatches(r);
			}
			
			flagged = r.isFlagged(getAttribute());
			enabled = r.isEnabled(getAttribute(), getComparator());
			return;
		}
		else {
			getAttribute().removeDependent(attributeHandle);
			matched = false;
		}
		
		// Reached only when the context is null; flagged keeps whatever value the last apply with
		// a context gave it.
		enabled = false;
	}
	
	/** Adds a listener that fireChanged tells when the node's value is to be taken anew. */
	public void addChangeListener(final ChangeListener listener) {
		changeListeners.add(ChangeListener.class, listener);
	}

	/** Tells the change listeners, the last added first, that the node's value changed. */
	public void fireChanged() {
		final ChangeEvent event = new ChangeEvent(this);
		final ChangeListener[] listeners = changeListeners.getListeners(ChangeListener.class);
		for (int i = listeners.length - 1; i >= 0; i--) {
			listeners[i].stateChanged(event);
		}
	}

	/** Puts the value entered in the node's editor into the request. */
	public void onApply(final OrderRequest request) {
		// Goes through getEditorModel, so the editor is created here if no one has asked for it
		// yet.
		request.setValue(getAttribute(), getEditorModel().getValue());
	}

	@Override
	public void detach(final OrderContext r) {
		if (multiValued) {

			// Both branches unregister the attribute the same way, so multiValued makes no
			// difference to detaching.
			r.unregister(getAttribute());
		}
		else {
			r.unregister(getAttribute());
		}
	}

	@Override
	public void release(final OrderContext r) throws TraderException{
	}

	
	public boolean evaluateCondition(final OrderContext r) {
		// The context must match first; a null condition leaves that result as is, and a false
		// context match skips the condition entirely.
		boolean result = r.matches(getAttribute());
        if (result && condition != null) {
            result = condition.test(r);
          }
          return result;
	}

	@Override
	public boolean isMatched() {
		return matched;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean isFlagged() {
		return flagged;
	}

	@Override
	public boolean isMultiValued() {
		return multiValued;
	}
	
	@Override
	public OrderRule[] getChildren() {
		return children;
	}

	private boolean anyChildMatches(final OrderContext ctx) {
		// Stops at the first child that matches; an empty array gives false. Callers must ensure
		// children is non-null, as apply does.
		for (int i = 0; i < children.length; i++) {
			if (children[i].matches(ctx)) {
				return true;
			}
		}

		return false;
	}
}
