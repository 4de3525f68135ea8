// Stand-in for the BidMachine SDK: the publisher's targeting (type only).
package io.bidmachine;

public class TargetingParams {
}
