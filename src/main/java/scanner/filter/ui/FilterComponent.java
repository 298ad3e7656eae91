package scanner.filter.ui;

/**
 * The view of one filter field that its createUI builds: it shows the field's value from the
 * advanced filter and puts what the user enters back into it.
 */
public interface FilterComponent extends IFilterUI {
}
