/*
 * Map of painter options that accepts only values whose exact class is in a fixed list. The typed
 * getters return zero, false or null when a key is missing or holds another type. Painters read
 * values through getSettingOrDefault.
 */
package com.ib.support.coloring;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jutils.Log;

public class PainterSettings extends HashMap<String, Object> {

  /**
   * Checked with contains on the exact runtime class, so a subclass of a listed type, such as a
   * Color subclass, is rejected.
   */
  private static  List<Class> supportedClasses = new ArrayList<>();

  static {
    supportedClasses.add(String.class);
    supportedClasses.add(Integer.class);
    supportedClasses.add(Double.class);
    supportedClasses.add(Long.class);
    supportedClasses.add(Boolean.class);
    supportedClasses.add(OutputPainter.AboveBelowPainter.DynThreshold.class);
    supportedClasses.add(Color.class);
  }



  @Override public Object put(String key, Object value) {
    // The value must be non-null, because its class is read here.
    if (supportedClasses.contains(value.getClass())) {
      return super.put(key, value);
    }
    // A rejected value leaves the map unchanged and returns null, which is the same result as
    // inserting a new key.
    Log.error("PainterSettingsMap does not support class " + value.getClass());
    return null;
  }

  public void removeSetting(String key) {
    remove(key);
  }

  public boolean getBoolean(String key) {
    Object value = get(key);
    boolean flag = false;
    if (value instanceof Boolean) {
      flag = (Boolean) value;
    }
    return flag;
  }

  public double getDouble(String key) {
    Object value = get(key);
    if (!(value instanceof Number)) return 0.;
    return ((Number) value).doubleValue();
  }

  public int getInt(String key) {
    Object value = get(key);
    int i = 0;
    if (value instanceof Number) {
      // Fractions are truncated, so a stored Double of 2.9 reads as 2.
      i = ((Number) value).intValue();
    }
    return i;
  }

  public long getLong(String key) {
    Object value = get(key);
    if (!(value instanceof Number)) return 0;
    return ((Number) value).longValue();
  }

  public String getString(String key) {
    Object value = get(key);
    if (!(value instanceof String)) return null;
    return (String) value;
  }

  public Object getSettingOrDefault(String key, Object defaultValue) {
    // Uses containsKey rather than a null check, so the default applies only when the key is
    // absent.
    if (containsKey(key)) {
      return get(key);
    }
    return defaultValue;
  }
}
