package rallero.esignal;

/**
 * Makes the keys that depth rows are sorted and matched by.
 */
interface ContractListener
{
    Comparable createKey(Subscription subscription, boolean extractSymbol);
}
