// Stand-in for the BidMachine SDK: the header-bidding protobuf message, its client and server params.
package io.bidmachine.protobuf.headerbidding;

import java.util.Map;

public class HeaderBiddingAd {
    private final Map<String, String> clientParams;
    private final Map<String, String> serverParams;

    public HeaderBiddingAd(Map<String, String> clientParams, Map<String, String> serverParams) {
        this.clientParams = clientParams;
        this.serverParams = serverParams;
    }

    public Map<String, String> getClientParamsMap() {
        return clientParams;
    }

    public Map<String, String> getServerParamsMap() {
        return serverParams;
    }
}
