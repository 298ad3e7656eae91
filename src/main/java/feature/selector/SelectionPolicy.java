package feature.selector;

/**
 * What decides whether a user action may run: the feature it needs, which the feature selection
 * checks before the action runs.
 */
public interface SelectionPolicy {
}
