// Stand-in for the BidMachine SDK: a network's mediation params (type only).
package io.bidmachine.unified;

public interface UnifiedMediationParams {
}
