/*
 * Checks small media helpers under Robolectric. Extractor factories each yield their extractor. A
 * single-cue subtitle answers event-time and cue lookups. A media-source helper prepares a source
 * with an unset player id. Position suppliers either extrapolate over clock time or stay constant.
 * The last check is the empty track list helper. MediaExtractorsFactory's a is checked only for
 * the class of its first entry.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.SystemClock;

import com.applovin.impl.j8;
import com.applovin.impl.xc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.bidmachine.media3.common.C;
import io.bidmachine.media3.common.Format;
import io.bidmachine.media3.common.SimpleBasePlayer;
import io.bidmachine.media3.common.text.Cue;
import io.bidmachine.media3.exoplayer.analytics.PlayerId;
import io.bidmachine.media3.exoplayer.source.DefaultMediaSourceFactory;
import io.bidmachine.media3.exoplayer.source.MediaSource;
import io.bidmachine.media3.extractor.Extractor;
import io.bidmachine.media3.extractor.flv.FlvExtractor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The media helpers as a player hands them its media. */
@RunWith(RobolectricTestRunner.class)
public class MediaPiecesTest {

    @Test
    public void extractorFactoriesReturnTheirExtractors() {
        Uri uri = Uri.parse("file:///sdcard/clip.flv");
        Extractor[] flv = new FlvExtractorsFactory().createExtractors(uri, Collections.emptyMap());
        assertEquals(1, flv.length);
        assertTrue(flv[0] instanceof FlvExtractor);

        Format format = new Format("text/vtt");
        Extractor[] subtitles = new SubtitleExtractorsFactory(format).createExtractors(uri, Collections.emptyMap());
        // The subtitle extractor keeps the very Format instance it was built with, so identity is
        // checked, not equality.
        assertSame(format, ((DefaultMediaSourceFactory.SubtitleExtractor) subtitles[0]).format);

        j8[] shaded = new MediaExtractorsFactory().a(uri, Collections.emptyMap());
        assertTrue(shaded[0] instanceof xc);
    }

    @Test
    public void helpersAnswerAsWritten() {
        List<Cue> cues = new ArrayList<>(Collections.singletonList(new Cue("hello")));
        CueSubtitle subtitle = new CueSubtitle(cues);
        // The only event is at time 0. Any earlier time gets index 0 as the next event; from time
        // 0 on there is none, so the answer is INDEX_UNSET.
        assertEquals(0, subtitle.getNextEventTimeIndex(-1));
        assertEquals(C.INDEX_UNSET, subtitle.getNextEventTimeIndex(0));
        assertEquals(0, subtitle.getEventTime(0));
        // Index 1 is past the single event and is rejected.
        assertThrows(IllegalArgumentException.class, () -> subtitle.getEventTime(1));
        // Before time 0 no cue is active, so the list is empty.
        assertTrue(subtitle.getCues(-1).isEmpty());
        cues.add(new Cue("later"));
        // A cue added to the caller's list after construction shows up here, yet the list handed
        // back cannot be modified.
        assertEquals(2, subtitle.getCues(0).size());
        assertThrows(UnsupportedOperationException.class, () -> subtitle.getCues(0).clear());

        PlayerId[] preparedWith = new PlayerId[1];
        MediaSource source = (caller, listener, playerId) -> preparedWith[0] = playerId;
        // With both extra arguments null, the source is still prepared, and it receives
        // PlayerId.UNSET.
        MediaSourceHelper.prepare(source, null, null);
        assertSame(PlayerId.UNSET, preparedWith[0]);
        assertNull(MediaSourceHelper.getInitialTimeline(source));

        // Starting at 1000 with speed 2, 500 ms of clock time adds 1000 to the position, giving
        // 2000.
        SimpleBasePlayer.PositionSupplier moving = PositionSuppliers.extrapolatingPositionSupplier(1000, 2f);
        SystemClock.sleep(500);
        assertEquals(2000, moving.get());
        assertEquals(7, PositionSuppliers.constantPositionSupplier(7).get());

        // Even with a non-empty input list, the result is empty.
        assertTrue(MediaPeriodHelper.emptyTrackList(null, Collections.singletonList(1)).isEmpty());
    }
}
