/*
 * Extends TargetingInfo with two public final fields so that both values travel as one object. The
 * constructor checks nothing and accepts null for either.
 */
package app.ads;

import io.bidmachine.TargetingParams;
import io.bidmachine.models.DataRestrictions;
import io.bidmachine.models.TargetingInfo;

/**
 * The publisher's targeting together with the data restrictions it is sent under.
 */
public class RestrictedTargetingInfo extends TargetingInfo {
    public final DataRestrictions dataRestrictions;
    public final TargetingParams targetingParams;

    public RestrictedTargetingInfo(DataRestrictions dataRestrictions, TargetingParams targetingParams) {
        this.dataRestrictions = dataRestrictions;
        this.targetingParams = targetingParams;
    }
}
