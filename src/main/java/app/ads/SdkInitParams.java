package app.ads;

import androidx.annotation.NonNull;

import io.bidmachine.InitializationParams;
import io.bidmachine.TargetingParams;
import io.bidmachine.d;
import io.bidmachine.models.DataRestrictions;
import io.bidmachine.models.TargetingInfo;

/**
 * Supplies BidMachine initialization parameters. Targeting info is a RestrictedTargetingInfo built
 * once from the given restrictions and targeting parameters. The test-mode flag is read on every
 * call from the object that d.get() returns.
 */
public class SdkInitParams implements InitializationParams {

    @NonNull
    private final TargetingInfo targetingInfo;
    @NonNull
    private final DataRestrictions dataRestrictions;

    public SdkInitParams(@NonNull TargetingParams targetingParams,
                  @NonNull DataRestrictions dataRestrictions) {
        // The wrapper and the getter both hold the same DataRestrictions instance passed in.
        this.targetingInfo = new RestrictedTargetingInfo(dataRestrictions, targetingParams);
        this.dataRestrictions = dataRestrictions;
    }

    @NonNull
    @Override
    public TargetingInfo getTargetingInfo() {
        return targetingInfo;
    }

    @NonNull
    @Override
    public DataRestrictions getDataRestrictions() {
        return dataRestrictions;
    }

    @Override
    public boolean isTestMode() {
        // Not cached, so the flag can differ between calls if the underlying setting changes.
        return d.get().isTestMode();
    }
}
