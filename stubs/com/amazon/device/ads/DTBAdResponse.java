// Stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads): a bid response.
package com.amazon.device.ads;

public class DTBAdResponse {
}
