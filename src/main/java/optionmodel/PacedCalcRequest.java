/*
 * Wraps a model holder as a calculation request that always sends the holder's target to the
 * visitor in paced mode.
 */
package optionmodel;

import jclient.CalcRequest;

class PacedCalcRequest extends CalcRequest
{
    final ModelHolder       model;

    PacedCalcRequest( ModelHolder model) 
    { this.model = model; }
    
    @Override
    public void accept( CalcVisitor visitor) 
    { visitor.visit( model.target, 
                                EquityOptionModel.CalculationMode.PACED ); }        
}
