package feature.company;

/**
 * Receives the answer of the company search window's search: the definitions found, then the
 * symbols found.
 */
interface ContractSelectionListener extends CompanySearchCallback {
}
