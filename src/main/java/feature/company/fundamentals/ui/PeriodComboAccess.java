package feature.company.fundamentals.ui;

/**
 * Selects the package constructor of FinancialSummaryPeriodCombo; callers pass null.
 */
final class PeriodComboAccess {

    private PeriodComboAccess() {
    }
}
