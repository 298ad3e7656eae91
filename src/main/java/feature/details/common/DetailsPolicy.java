package feature.details.common;

/**
 * Which attributes of an order a ticket's details show, and so which of them count as edits.
 */
public interface DetailsPolicy extends AttributePredicate {
}
