package veldaren.table;

/**
 * A row that decorates the renderers of its own cells.
 */
public interface RendererDecorator {
}
