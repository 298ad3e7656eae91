/*
 * Pairs an order checker with a fixed list of actions. applyTo runs the actions only when the
 * checker accepts the order, and returns whether it did. applyAll builds a price-offset rule and a
 * stop-offset rule from the source order and runs them on each section's order. For each section
 * it stops at the first rule that complies, so a section never gets both sets of actions.
 */
package trader.extendedentry.attached;

import java.util.List;

import jclient.OpenOrder;
import jclient.OrderChecker;

import belvalio.OrderDefault;

abstract class ComplianceRule {
     private final OrderChecker checker;

     public ComplianceRule(final OrderChecker checker) {
          this.checker = checker;
     }

     public boolean applyTo(final OpenOrder order,
                                 final OrderDefault provider) {
          final boolean compliant = checker.comply(order);

          if (compliant) {
               for (final AttachedAction action : getActions()) {
                    // Actions run in array order, and all of them write into the same template.
                    action.execute(order, provider);
               }
          }

          return compliant;
     }

     public abstract AttachedAction[] getActions();

     static void applyAll(final OpenOrder source,
                               final List<NewsSection> sections,
                               final OrderDefault template) {
          // Order matters: a section that both rules would accept gets only the PriceOffsetRule
          // actions, because that rule is tried first.
          final ComplianceRule[] rules = new ComplianceRule[] {
              new PriceOffsetRule(source),
              new StopOffsetRule(source)
          };

          // Only the first complying rule is applied to each section.
          inSection:
          for (final NewsSection section : sections) {
               final OpenOrder sectionOrder = section.getOrder();

               for (final ComplianceRule rule : rules) {
                    if (rule.applyTo(sectionOrder, template)) {
                         continue inSection;
                    }
               }
          }
     }
}
