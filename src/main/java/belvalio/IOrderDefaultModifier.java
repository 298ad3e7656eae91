package belvalio;

/**
 * Something that edits one order preset, such as a link of the preset tree.
 */
public interface IOrderDefaultModifier {
	OrderDefault getTargetDefault();

	void setTargetDefault(OrderDefault od);
}
