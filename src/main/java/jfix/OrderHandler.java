package jfix;

/**
 * The contract of an execution row of a combo order, as the execution hands it out.
 */
public interface OrderHandler extends Contract
{
}
