package feature.partitions.ui;

/**
 * A model whose rows a partition view splits by partition: an order model attached to the view's
 * controller.
 */
public interface PartitionSource {
}
