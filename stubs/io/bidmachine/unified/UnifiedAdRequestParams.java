// Stand-in for the BidMachine SDK: an ad request's params (type only).
package io.bidmachine.unified;

public interface UnifiedAdRequestParams {
}
