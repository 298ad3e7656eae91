package feature.configure.panels.generic;

/**
 * The name some panels use for a {@link FontUpdateListener}.
 */
public interface FontUpdatable extends FontUpdateListener {
}
