/*
 * An AllocationParams variant in which, in modern mode, a group and a profile exclude each other:
 * setting a non-null value of one clears the other. It writes its own group, method, profile and
 * percentage tags, and its description is just the effective group or profile. Legacy mode
 * differs: a group always resets the method to AvailableEquity, a profile always clears the
 * method, and only the method and minimum-group tags are written.
 */
package jfa.allocations;

import jclient.OpenOrder;

import jfix.FixWriter;

import jutils.Log;

public class ChameleonParams extends AllocationParams {
    public ChameleonParams() {
        this(null);
    }
    
    public ChameleonParams(OpenOrder order) {
        super(order);
    }
    
    @Override
    public void setGroupName(String name) {
        String trim = trimOrNull(name);
        this.updateGroup(trim);
        boolean isLegacy = AllocationParams.isLegacyMode();
        
        // In modern mode any non-null group, even "", clears the profile.
        if (!isLegacy && trim != null) {
            this.setProfileValue(null);
        }
        
        boolean hasGroup = Log.isNotEmpty(trim);
        if (!hasGroup) {
            return;
        }
        // Legacy mode always overwrites the method. Modern mode fills it only when it is empty.
        if (isLegacy || Log.isEmpty(this.getMethod())) {
            this.setMethod("AvailableEquity");
        }
    }
    
    @Override
    public void setProfile(String profile) {
    	boolean isLegacy = AllocationParams.isLegacyMode();
        String trim = trimOrNull(profile);
        
        this.setProfileValue(trim);
        // In modern mode a null profile leaves the group and method as they are. A non-null one
        // clears both.
        if (!isLegacy) {
            if (trim == null) {
                return;
            }
            this.updateGroup(null);
        }
        
        this.setMethod((String) null);
    }
    
    @Override
	public void appendSettings(StringBuffer sb, boolean miniCFD, boolean noDefault,
			boolean onFill, int tag, String oidOrNull) {
		boolean isLegacy = AllocationParams.isLegacyMode();
        boolean force = noDefault;
        if (!isLegacy) {
        	force = noDefault ? false : (miniCFD ? getSettings().getConfig().sendsGroupTag() : true);
        }
        
        // The group tags are written only when a group is actually set.
        force = force & Log.isNotEmpty(this.getGroup());
        
        if (isLegacy) {
            FixWriter.appendTag(sb, 6835, this.getMethod());
            this.appendMinGroup(sb, oidOrNull);
            return;
        }
        
        boolean hasProfile = !noDefault && Log.isNotEmpty(this.getProfile());
        if (force) {
            FixWriter.appendTag(sb, 6834, this.getGroup());
            FixWriter.appendTag(sb, 6835, this.getMethod());
        }
        
        if (this.getOrder().getParentOrder() == null && hasProfile) {
            FixWriter.appendTag(sb, 6833, this.getProfile());
        }
        
        if (this.isPercentageRequired() && force) {
            FixWriter.appendTag(sb, 6836, this.getPercentage());
            
            // A percentage of exactly "-100" also adds tag 6936 set to true.
            if (this.getPercentage().equals("-100")) {
                FixWriter.appendBoolTag(sb, 6936, true);
            }
        } 
        this.appendMinGroup(sb, oidOrNull);
    }
    
    @Override
    public String getDescription() {
        // Empty text when neither group nor profile is set.
        return Log.emptyIfNull(getEffectiveGroupOrProfile());
    }
}
