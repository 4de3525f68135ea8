// Stand-in for the BidMachine SDK: a network's ad unit (type only).
package io.bidmachine;

public class NetworkAdUnit {
}
