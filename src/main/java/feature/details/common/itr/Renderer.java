package feature.details.common.itr;

/**
 * Brings the nodes of a details tree up to date for showing, one node at a time.
 */
public interface Renderer extends ContextAware {
}
