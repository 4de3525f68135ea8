// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a data spec (type only).
package io.bidmachine.media3.datasource;

public final class DataSpec {
}
