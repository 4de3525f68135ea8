/*
 * Ignores both its media period and list arguments and returns the immutable shared list from
 * Collections.emptyList.
 */
package app.ads;

import com.google.android.exoplayer2.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

public abstract class MediaPeriodHelper {

    /**
     * 始终返回空列表。
     *
     * @return 空列表
     */
    public static List emptyTrackList(MediaPeriod mediaPeriod, List list) {
        return Collections.emptyList();
    }

}
