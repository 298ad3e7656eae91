package optionmodel;

/**
 * The greeks that a model computed for a contract. A new set holds no values: each reads
 * Double.MAX_VALUE until the model delivers them.
 */
public class GreekSet {
   private final double delta;
   private final double gamma;
   private final double vega;
   private final double theta;
   private final double rho;

   public GreekSet() {
      this(Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE, Double.MAX_VALUE);
   }

   public GreekSet(double delta, double gamma, double vega, double theta, double rho) {
      this.delta = delta;
      this.gamma = gamma;
      this.vega = vega;
      this.theta = theta;
      this.rho = rho;
   }

   public double getDelta() {
      return delta;
   }

   public double getGamma() {
      return gamma;
   }

   public double getVega() {
      return vega;
   }

   public double getTheta() {
      return theta;
   }

   public double getRho() {
      return rho;
   }

   @Override
   public String toString() {
      return delta + "/" + gamma + "/" + theta + "/" + vega + "/" + rho;
   }
}
