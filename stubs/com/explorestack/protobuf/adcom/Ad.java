// Stand-in for BidMachine's AdCOM protobuf message Ad (type only).
package com.explorestack.protobuf.adcom;

public class Ad {
}
