package jcolumn;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The renderers that draw the parts of a contract cell: the description first, then the
 * maturity, the product detail, the flags and the delete button.
 */
final class RendererRegistry {

    private final ColumnRenderer primary;
    private final ColumnRenderer secondary;
    private final List<ColumnRenderer> renderers;

    RendererRegistry(RendererKey key) {
        primary = new DescriptionColumnRenderer(key);
        secondary = new MaturityColumnRenderer(key);
        renderers = Collections.unmodifiableList(Arrays.<ColumnRenderer>asList(primary, secondary,
                new ProductDetailRenderer(key), new FlagRenderer(key), new DeleteRowRenderer(key)));
    }

    static ColumnRenderer getPrimary(RendererRegistry registry) {
        return registry.primary;
    }

    static ColumnRenderer getSecondary(RendererRegistry registry) {
        return registry.secondary;
    }

    static List<ColumnRenderer> getRenderers(RendererRegistry registry) {
        return registry.renderers;
    }
}
