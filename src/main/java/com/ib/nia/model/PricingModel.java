package com.ib.nia.model;

import java.util.Properties;

/**
 * Base class of the pricing models: a typed model that can be saved as XML properties.
 */
public abstract class PricingModel {
    
	public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public static final String MODEL_TYPE_PROPERTY = "modeltype";
    
    private final ModelCalculator.ModelType modelType;

    /** When non-null, the models take their alternative code paths. */
    private static int[] stateFlags;

    
    public PricingModel(ModelCalculator.ModelType modelType) {
        this.modelType = modelType;
    }
    
    /**
     * @return This model's type.
     */
    public ModelCalculator.ModelType getModelType() {
        return modelType;
    }

    public abstract void updateState(int i);
	
    public abstract String toXml();

    /**
     * Saves the model type.
     * @param p
     */
    protected void saveProperties(Properties p) {
        p.setProperty(MODEL_TYPE_PROPERTY, modelType.toString());
    }
    
    /**
     * The array is static, so one call switches the code paths of every model in the process, not
     * just one instance.
     */
    public static void setStateFlags(int[] arr) {
        stateFlags = arr;
    }
    
    public static int[] getStateFlags() {
        return stateFlags;
    }

    static {
        // At class load the field is still null, so this block leaves it null.
        int[] arr = getStateFlags();
        if (arr != null) {
            arr = new int[3];
            setStateFlags(arr);
        }
    }
}
