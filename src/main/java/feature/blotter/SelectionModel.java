package feature.blotter;

/**
 * The selection of a view of a blotter's tickets.
 */
public class SelectionModel {
}
