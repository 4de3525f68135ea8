// Stand-in for BidMachine's shaded media3 (io.bidmachine.media3): a transfer listener (type only).
package io.bidmachine.media3.datasource;

public interface TransferListener {
}
