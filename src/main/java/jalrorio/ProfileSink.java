package jalrorio;

import feature.clearing.AccountContext;
import feature.clearing.profiles.ProfileSpec;

/**
 * Takes what a clearing profile gives each leg of the rapid entry's combo: its clearing spec and
 * its offset action, into the slots of the leg.
 */
public class ProfileSink {

  private final String[] offsetActions;
  private final ProfileSpec[] profileSpecs;

  /** @param context the order entry whose combo's legs the slots stand for */
  ProfileSink(AccountContext context, String[] offsetActions, ProfileSpec[] profileSpecs) {
    this.offsetActions = offsetActions;
    this.profileSpecs = profileSpecs;
  }

  public void put(int leg, ProfileSpec spec, String offsetAction) {
    profileSpecs[leg] = spec;
    offsetActions[leg] = offsetAction;
  }
}
