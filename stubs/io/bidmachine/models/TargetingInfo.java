// Stand-in for the BidMachine SDK: the targeting info sent with a request (type only).
package io.bidmachine.models;

public class TargetingInfo {
}
