// Stand-in for the BidMachine SDK: what hands out the context (type only).
package io.bidmachine;

public interface ContextProvider {
}
