// Stand-in for the BidMachine SDK: a full-screen ad request's params (type only).
package io.bidmachine.unified;

public interface UnifiedFullscreenAdRequestParams extends UnifiedAdRequestParams {
}
