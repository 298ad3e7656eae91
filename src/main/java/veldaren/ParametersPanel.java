package veldaren;

import java.util.LinkedHashMap;

/**
 * The parameters that a processor makes for an action, by name, in the order they were put.
 */
public class ParametersPanel extends LinkedHashMap<String, Object> {
}
