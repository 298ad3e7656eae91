package feature.configure.order;

import jfix.SecurityType;

import veldaren.FormattedIntField;

/** A component size of a scale order: a whole number, empty while unset. */
class MkSizeCheckField extends FormattedIntField {

  MkSizeCheckField(int columns) {
    super(columns);
  }

  void setValue(int size) {
    setInt(size);
  }

  /** Names what the size counts for the security type (e.g. shares). */
  void updateDocument(SecurityType type) {
    setToolTipText(type == null ? null : type.getDisplayName());
  }
}
