/*
 * Computes a double value for a Position from a CalcInput.
 */
package talrenex;

import jclient.Position;

import talrenex.calc.CalcInput;

public interface ModelValuator
{
    double evaluate(final Position position, final CalcInput input);
}
