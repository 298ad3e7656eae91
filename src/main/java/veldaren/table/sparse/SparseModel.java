package veldaren.table.sparse;

/**
 * A branch model whose rows a sparse table shows: values that are not known show as zero there.
 */
public interface SparseModel
{
}
