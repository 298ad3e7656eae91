package trader.order.entry;

import norrivio.algo.AlgoAttribute;

/**
 * The input of one attribute in an algorithm's window: the attribute editor, under the name the
 * window knows it by.
 */
public class AttributeElement extends AttributeEditor {

    public AttributeElement(AlgoAttribute attribute, AlgorithmWindow context) {
        super(attribute, context);
    }

    public AttributeElement(AlgoAttribute attribute, AlgorithmWindow context, String labelName) {
        super(attribute, context, labelName);
    }
}
