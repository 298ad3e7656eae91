package trader.order.confirm;

import java.util.Arrays;

import belvalio.OrderDefault;

import jclient.OpenOrder;
import jclient.WarningMessage;

import ji18n.Language;

import trader.order.proc.OrderWarning;

/**
 * The checks that the presets panel of an order confirmation runs on the order, in declaration
 * order; each gives WarningMessage.NONE when the order passes. The user may hide the warnings of
 * a check for the session ("don't display again").
 */
enum OrderChecker {

  /** The order's size is above the size limit of its presets; the limit can be changed in place. */
  MAX_SIZE(1) {
    @Override
    WarningMessage evaluate(final OpenOrder order) {
      final OrderDefault presets = order.getSettings();
      if (presets == null || presets.getMaxSize() == Integer.MAX_VALUE || order.getSizeValue() <= presets.getMaxSize()) {
        return WarningMessage.NONE;
      }
      final String text = Language.getString("Size_limit_exceeded",
          new String[] {String.valueOf(order.getSizeValue()), String.valueOf(presets.getMaxSize())});
      return new OrderWarning(Language.getString("Confirm_size_limit"), Arrays.asList(text), getMask(),
          OrderWarning.DETAILS | OrderWarning.MAX_SIZE | OrderWarning.CONFIRM_BOX | OrderWarning.DONT_DISPLAY,
          MAX_SIZE_APPLIER);
    }
  };

  /** A new size limit typed in the warning's row goes to the order's presets. */
  private static final OrderWarning.Applier MAX_SIZE_APPLIER = new OrderWarning.Applier() {
    @Override
    public void apply(final OpenOrder order, final String text) {
      final int size = Integer.parseInt(text.trim());
      if (size <= 0) {
        throw new IllegalArgumentException("Size limit must be positive: " + text);
      }
      order.getSettings().setMaxSize(size);
    }
  };

  /** The checks whose warnings the user chose not to see again. */
  private static volatile int hiddenMask;

  private final int mask;

  OrderChecker(final int mask) {
    this.mask = mask;
  }

  int getMask() {
    return mask;
  }

  /** The check's warning for the order, or WarningMessage.NONE. */
  public WarningMessage check(final OpenOrder order) {
    if ((hiddenMask & mask) != 0) {
      return WarningMessage.NONE;
    }
    return evaluate(order);
  }

  abstract WarningMessage evaluate(OpenOrder order);

  /** Hides (or shows again) the warnings of the type of the given warning. */
  static synchronized void setHidden(final WarningMessage warning, final boolean hidden) {
    hiddenMask = hidden ? (hiddenMask | warning.getTypeMask()) : (hiddenMask & ~warning.getTypeMask());
  }

  static boolean isHidden(final OrderChecker checker) {
    return (hiddenMask & checker.mask) != 0;
  }
}
