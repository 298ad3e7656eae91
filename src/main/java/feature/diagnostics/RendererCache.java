package feature.diagnostics;

/**
 * The component that a diagnostics table's renderers draw into: it is refreshed when a column
 * changes its width.
 */
class RendererCache {
    private final TableHost component;

    RendererCache(TableHost component) {
        this.component = component;
    }

    static TableHost getComponent(RendererCache cache) {
        return cache.component;
    }
}
