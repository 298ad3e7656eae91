/*
 * Callback a host uses to tell observers its selection changed.
 */
package feature.optionseries.hybridselection;

public interface SelectionChangeListener {
    public void notifyChanged(HybridSelectionHost<?> source);
}
