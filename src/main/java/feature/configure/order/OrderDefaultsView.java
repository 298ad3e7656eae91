package feature.configure.order;

/**
 * A panel that shows and edits part of an order preset. Each panel has its own way of reporting
 * changes, so the type only marks the panels of the preset editor.
 */
public interface OrderDefaultsView {
}
