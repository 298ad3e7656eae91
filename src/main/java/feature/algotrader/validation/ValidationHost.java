package feature.algotrader.validation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.document.JtsTextField;

/**
 * Runs the validations of a form: between begin and end it collects their warnings; end marks each
 * field that has warnings invalid, with its warnings as tooltip, and tells the listeners all the
 * warnings of the pass. The next begin restores the fields marked by the last pass.
 */
public class ValidationHost implements WarningSink {

    /** Told the warnings of each finished pass; an empty list when the form is valid. */
    public interface Listener {
        void onValidated(List<String> warnings);
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private final List<String> warnings = new ArrayList<String>();
    private final Map<JtsTextField, List<String>> fieldWarnings = new LinkedHashMap<JtsTextField, List<String>>();

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public synchronized void addWarning(String warning) {
        warnings.add(warning);
    }

    @Override
    public synchronized void addWarning(JtsTextField field, String warning) {
        List<String> list = fieldWarnings.get(field);
        if (list == null) {
            list = new ArrayList<String>();
            fieldWarnings.put(field, list);
        }
        list.add(warning);
    }

    /** Starts a pass: the warnings of the last one are dropped and the fields it marked restored. */
    public synchronized void begin() {
        for (JtsTextField field : fieldWarnings.keySet()) {
            ValidationStyler.restoreBackground(field);
            ValidationStyler.restoreTooltip(field);
        }
        fieldWarnings.clear();
        warnings.clear();
    }

    /** Ends a pass: marks the fields with warnings and tells the listeners. */
    public void end() {
        List<String> result;
        synchronized (this) {
            for (Map.Entry<JtsTextField, List<String>> e : fieldWarnings.entrySet()) {
                ValidationStyler.markInvalid(e.getKey());
                ValidationStyler.setErrorTooltip(e.getKey(), e.getValue(), true);
            }
            result = Collections.unmodifiableList(new ArrayList<String>(warnings));
        }
        for (Listener listener : listeners) {
            listener.onValidated(result);
        }
    }

    public synchronized boolean isValid() {
        return warnings.isEmpty() && fieldWarnings.isEmpty();
    }
}
