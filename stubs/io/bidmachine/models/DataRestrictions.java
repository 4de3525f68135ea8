// Stand-in for the BidMachine SDK: the user's data restrictions (type only).
package io.bidmachine.models;

public class DataRestrictions {
}
