// Stand-in for an InMobi SDK internal (com.inmobi.media.J1): something that answers a value.
package com.inmobi.media;

public interface J1 {
    Object f();
}
