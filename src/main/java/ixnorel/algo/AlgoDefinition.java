/*
 * Holds an algorithm name and an ordered list of attribute entries, and uses them to fill an
 * attribute map from the exchange catalogue, to check and evaluate an order's algo attributes, and
 * to write a map's attributes out. loadAttributes resolves the name through findAlgorithm, resets
 * the map to that algorithm's defaults, drops Boolean attributes that are unset or false, and then
 * stores a copy of each named catalogue attribute holding the entry's value. execute checks each
 * attribute on an order creator for allowed value, visibility and validation before evaluating
 * them all. writeAttributes emits the algorithm name, a count, then each set, visible, known
 * attribute. The static marks array is read at the start of loading, executing, writing and
 * lookup, and the checking paths shown run only while it is null.
 */
package ixnorel.algo;

import feature.algotrader.AccDistFields;
import feature.algotrader.AlgoAttributes;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeEvaluatorElementMap;
import norrivio.algo.AlgoAttributeException;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoContext;
import norrivio.algo.AlgoEvaluator;
import norrivio.algo.AlgoExchange;
import norrivio.algo.AlgoExchanges;
import norrivio.algo.Algorithm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;

import ixnorel.Messages;
import ixnorel.ProcessingException;
import ixnorel.eattrib.AttributeEntry;

import jutils.Log;

import trader.common.TraderException;

public class AlgoDefinition {

  /**
   * Static and shared by all instances; each method that reads it copies it into a local on entry,
   * so a change made mid-call does not alter that call.
   */
  private static String[] marks;
  static {
    // Runs at class initialisation, while the field still holds its default null, so it stores
    // null.
    setMarks(getMarks() != null ? new String[4] : null);
  }

  /**
   * Counts entries added through addAttribute; loadAttributes walks the entries by index up to
   * this bound.
   */
  public int attributeCount() {
    return attributes.size();
  }

  public String getName() {
    return name;
  }

  public AttributeEntry getAttribute(final int index) {
    return attributes.get(index);
  }

  private final String name;

  public AlgoDefinition(final String name) {
    this.name = name;
  }

  /**
   * Compared ignoring case, so "ad" and "Ad" also match.
   */
  public boolean isAd() {
    return "AD".equalsIgnoreCase(name);
  }

  public void addAttribute(final AttributeEntry attr) {
    attributes.add(attr);
  }

  /**
   * Throws UNKNOWN_ALGORITHM when no exchange lists the name or the algorithm has no main
   * attribute; entries whose names the algorithm lacks raise UNKNOWN_ATTRIBUTE.
   */
  public void loadAttributes(
      final AlgoExchanges exchanges,
      final AlgoAttributeMap attributeMap) throws ProcessingException {
    final String[] marks = getMarks();
    final Algorithm def = findAlgorithm(exchanges, name);
    if (marks == null) {
      if (def == null) {
        throw new ProcessingException(Messages.UNKNOWN_ALGORITHM);
      }
      if (def.getMainAttribute() == null) {
        throw new ProcessingException(Messages.UNKNOWN_ALGORITHM);
      }
      if (marks == null) {
        // Clearing first means the map holds only this algorithm's defaults before the entries are
        // applied.
        attributeMap.clear();
        attributeMap.addAll(def.getAttributes());
      }
    }
    // The raw iterator must support remove, since unwanted attributes are dropped through it.
    final Iterator it = attributeMap.attributeIterator();

    // drop boolean attributes that are unset or false
    while (it.hasNext()) {
      final AlgoAttribute curAttr = (AlgoAttribute) it.next();
      if (marks == null) {
        if (curAttr.getValueClass() == Boolean.class) {
          final Boolean val = (Boolean) curAttr.getValue();
          if (marks == null) {
            // A null value counts as false, so only a Boolean attribute holding TRUE stays in the
            // map.
            if (val == null || !val.booleanValue()) {
              it.remove();
            }
          }
        }
      }
      if (marks != null) {
        Log.setMarks(new Log[3]);
        break;
      }
    }

    int iattr = 0;
    while (iattr < attributeCount()) {
      final AttributeEntry curEntry = getAttribute(iattr);
      // Looked up in the algorithm's catalogue, not in attributeMap, so an entry may name an
      // attribute that was just dropped.
      final AlgoAttribute curAttr =
          def.getAttributes().get(curEntry.getName());
      if (marks == null) {
        if (curAttr == null) {
          throw new ProcessingException(
              Messages.UNKNOWN_ATTRIBUTE.format(curEntry.getName()));
        }
      }
      // Works on a clone rather than the catalogue instance that findAlgorithm returned.
      final AlgoAttribute newAttr = (AlgoAttribute) curAttr.clone();
      if (marks == null) {
        if (newAttr == null) {
          throw new ProcessingException(
              Messages.UNKNOWN_ATTRIBUTE.format(curEntry.getName()));
        }
      }
      try {
        // Any exception from setValue is logged and reported as INVALID_ALGO_PARAMETERS with
        // "name=value", for example "Ratio=abc".
        newAttr.setValue(curEntry.getValue());
      } catch (final Exception exception) {
        Log.error(exception);
        throw new ProcessingException(Messages.INVALID_ALGO_PARAMETERS.format(
            curEntry.getName() + "=" + curEntry.getValue()));
      }
      // Added after the Boolean pass, so a false Boolean supplied by an entry is not removed by
      // it.
      attributeMap.add(newAttr);
      iattr++;
      if (marks != null) {
        return;
      }
    }
    return;
  }

  /**
   * With an open order the order serves as both source and context; otherwise orderCreator must be
   * non-null, and its algo attributes, if present, are checked against a context built from it and
   * the given instrument.
   */
  public void execute(
      final OpenOrder order,
      final OrderCreator orderCreator,
      final Instrument2 option) throws ProcessingException {
    final String[] marks = getMarks();
    AlgoEvaluator elementEvaluator = null;
    if (order != null) {
      elementEvaluator = new AlgoEvaluator<>(order, order);
    } else if (orderCreator.getAlgoAttributes() != null) {
      final AlgoContext contextHolder =
          new OrderCreatorContext(this, orderCreator, option);
      final AlgoAttributeEvaluatorElementMap evaluator =
          new AlgoAttributeEvaluatorElementMap<>();
      final Iterator iterator =
          orderCreator.getAlgoAttributes().attributeIterator();
      while (iterator.hasNext()) {
        final AlgoAttribute curAttr = (AlgoAttribute) iterator.next();
        // Starts as hasChoices, then is replaced by visibility, so the not-allowed error depends
        // only on visibility on this path.
        boolean attrCondition = curAttr.hasChoices();
        if (marks == null) {
          // the current value must be one of the allowed values
          if (attrCondition) {
            final List possibleValues =
                curAttr.getAllowedValues(contextHolder).getValues();
            if (marks == null) {
              // For example, allowed values {A, B} with a current value of C raise
              // INVALID_ATTRIBUTE_VALUE.
              if (!possibleValues.contains(curAttr.getValue())) {
                throw new ProcessingException(
                    Messages.INVALID_ATTRIBUTE_VALUE.format(
                        Log.toDisplayString(curAttr.getValue())));
              }
            }
          }
          attrCondition = curAttr.isVisibleFor(contextHolder.getAccountSpec(),
              contextHolder.getInstrument());
        }
        if (!attrCondition) {
          throw new ProcessingException(Messages.ATTRIBUTE_NOT_ALLOWED
              .formatName(Log.toDisplayString(curAttr.getName())));
        }
        try {
          // A failed validation is reported with the attribute's name and the failure's reason.
          curAttr.validate();
        } catch (final AlgoAttributeException failure) {
          throw new ProcessingException(
              Messages.ATTRIBUTE_CHECK_FAILED.withAttribute(curAttr.getName())
                  .format(failure.getReason()));
        }
        evaluator.add(curAttr);
        if (marks != null) {
          break;
        }
      }

      // Only attributes that passed every check reach the evaluator.
      final AttributeEvaluator attrEvaluator =
          new AttributeEvaluator(this, evaluator);
      elementEvaluator =
          new AlgoEvaluator<>(attrEvaluator, contextHolder);
    }
    try {
      if (marks == null) {
        if (elementEvaluator != null) {
          // Neither an order nor creator attributes leaves the evaluator null, and nothing is
          // evaluated.
          elementEvaluator.evaluateAll();
        }
      } else {
        elementEvaluator.evaluateAll();
      }
    } catch (final TraderException exception) {
      // The evaluation failure's message goes on a new line after the prefix.
      throw new ProcessingException(Messages.INVALID_ALGO_PARAMETERS.format("\n"
          + exception.getMessage()));
    }
    if (Log.getMarks() != null) {
      setMarks(new String[2]);
    }
    return;
  }

  /**
   * Output order is algorithm name, count, then attributes; a null map, a map without an algorithm
   * or null exchanges writes the empty form instead.
   */
  public static void writeAttributes(
      final ixnorel.io.AlgoOutput resultHandler,
      final AlgoExchanges algoExchanges,
      final AlgoAttributeMap attributes,
      final AlgoWriterCallback algoWriter) {
    final String[] marks = getMarks();
    if (marks == null) {
      if (attributes == null) {
        algoWriter.writeEmpty(resultHandler);
        return;
      }
    }

    if (!attributes.hasAlgorithm()) {
      algoWriter.writeEmpty(resultHandler);
      return;
    }

    if (marks == null) {
      if (algoExchanges == null) {
        Log.warn("Algo definitions are null");
        algoWriter.writeEmpty(resultHandler);
        return;
      }
      algoWriter.writeAlgorithm(resultHandler, attributes.getAlgorithmName());
    }

    // May be null; then every attribute is skipped, so the count is 0 and none is written.
    final Algorithm algo =
        findAlgorithm(algoExchanges, attributes.getAlgorithmName());
    int count = 0;
    final Iterator iterator =
        attributes.attributeIterator();
    // count the set, visible attributes known to the algorithm
    while (true) {
      if (!iterator.hasNext()) {
        algoWriter.writeCount(resultHandler, count);
        break;
      }
      final AlgoAttribute curAttr = (AlgoAttribute) iterator.next();
      if (marks != null) {
        break;
      }
      if (curAttr.getValue() == null) {
        continue;
      }
      if (curAttr.isHidden()) {
        continue;
      }
      // An algorithm that no exchange lists knows no attribute.
      if (algo == null || !algo.getAttributes().containsKey(
          curAttr.getName())) {
        continue;
      }
      count++;
    }
    boolean includeAll;
    if (marks == null) {
      if (algoExchanges == null) {
        includeAll = false;
      } else {
        // Passed to formatValue for every attribute written; false when there are no exchanges.
        includeAll = algoExchanges.isSupported(attributes.getAlgorithmName());
      }
    } else {
      includeAll = algoExchanges.isSupported(attributes
          .getAlgorithmName());
    }

    final Iterator attrIter =
        attributes.attributeIterator();
    // Applies the same three filters as the counting pass, so the attributes written match the
    // count.
    while (attrIter.hasNext()) {
      final AlgoAttribute curAttr = (AlgoAttribute) attrIter.next();
      if (marks != null) {
        return;
      }
      if (curAttr.getValue() == null) {
        continue;
      }
      if (curAttr.isHidden()) {
        continue;
      }
      if (algo == null || !algo.getAttributes().containsKey(
          curAttr.getName())) {
        continue;
      }
      algoWriter.writeAttribute(resultHandler, curAttr.getName(),
          curAttr.formatValue(includeAll));
    }
    if (marks == null) {
      return;
    }
    algoWriter.writeEmpty(resultHandler);
  }

  /**
   * Returns null for a null name, null exchanges or no exchange listing the name; otherwise the
   * algorithm keyed by the name in that exchange's map, which may itself be null.
   */
  private static Algorithm findAlgorithm(
      final AlgoExchanges algoExchanges, final String algo) {
    String[] targetStructure = getMarks();

    if (algo == null) {
      return null;
    }

    if (targetStructure == null) {
      if (algoExchanges == null) {
        return null;
      }
    }

    final AlgoExchange exchange = algoExchanges.findExchange(algo);
    Object found = exchange;

    if (targetStructure == null) {
      if (exchange == null) {
        return null;
      }
      found = exchange.getAlgorithms().get(algo);
    }
    return (Algorithm) found;
  }

  /**
   * Hands this definition and the fields to AlgoAttributes.applyFields.
   */
  public void applyAccDistFields(final AccDistFields adfields) {
    AlgoAttributes.applyFields(this, adfields);
  }

  /**
   * Keeps insertion order, which is the order loadAttributes applies the entries.
   */
  private final List<AttributeEntry> attributes = new ArrayList<AttributeEntry>();

  /**
   * Public and static, so a change affects every instance and all later calls.
   */
  public static void setMarks(String[] marks) {
    AlgoDefinition.marks = marks;
  }

  public static String[] getMarks() {
    return marks;
  }
}
