package feature.description;

/**
 * Told when the text of a description pane changed.
 */
public interface DescriptionListener {

	void descriptionChanged(DescriptionPane pane);
}
