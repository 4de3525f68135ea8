// Stand-in for the BidMachine SDK: what the SDK starts with.
package io.bidmachine;

import io.bidmachine.models.DataRestrictions;
import io.bidmachine.models.TargetingInfo;

public interface InitializationParams {
    TargetingInfo getTargetingInfo();

    DataRestrictions getDataRestrictions();

    boolean isTestMode();
}
