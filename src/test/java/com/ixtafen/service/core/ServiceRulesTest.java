/*
 * Tests IxtafenServiceConfig and FileDownloader against a CloudFileServer that serves a fresh
 * temporary folder. The server's URL goes into the ixtafen.service.url property before each test,
 * and the config cache is cleaned then too. param asks for ad_card and waits both for the answer
 * and for the pending callbacks to empty. rules writes the rule file the server hands out. Covers
 * a missing rule file answering null after a fixed number of tries, a cached rule file outliving a
 * FAILED status until cleanCache, and two queued downloads of one URL both being answered.
 */
package com.ixtafen.service.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.ixtafen.service.core.info.ValueInfo;
import com.ixtafen.service.server.CloudFileServer;

import app.ads.PrefsStore;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The download and cloud-config rules: retries, the rule file's cache, a waiting download. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRulesTest {
    @Rule
    public TemporaryFolder served = new TemporaryFolder();

    @Before
    public void serve() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsStore.init(app);
        FileDownloader.init(app);
        // Port 0 is passed, so the address is taken from url() rather than fixed.
        System.setProperty("ixtafen.service.url", CloudFileServer.start(served.getRoot(), 0).url());
        // Cleaned so that no rule file cached by an earlier test answers.
        IxtafenServiceConfig.cleanCache();
    }

    static Optional<ValueInfo> param() throws InterruptedException {
        LinkedBlockingQueue<Optional<ValueInfo>> answers = new LinkedBlockingQueue<>();
        // A LinkedBlockingQueue refuses null, so the answer is wrapped: an empty Optional means
        // the config answered null, while a null from poll means no answer came within ten
        // seconds.
        IxtafenServiceConfig.getParam("ad_card", info -> answers.add(Optional.ofNullable(info)));
        Optional<ValueInfo> answer = answers.poll(10, TimeUnit.SECONDS);
        // the download thread takes the answered callback off after calling it
        while (!IxtafenServiceConfig.getPendingCallbacks().isEmpty()) Thread.sleep(10);
        return answer;
    }

    void rules(String listUrl) throws Exception {
        // The file under the server's root whose ad_card url is what getParam answers.
        File file = new File(served.getRoot(), "cloud-configs/YOUR_APP_ID.json");
        file.getParentFile().mkdirs();
        // listUrl is put into the JSON unescaped, so it must hold no quotes or backslashes.
        Files.writeString(file.toPath(), "{\"ad_card\":{\"url\":\"" + listUrl + "\"}}");
    }

    @Test
    public void missingRuleFileIsTriedFiveTimesThenAnswersNull() throws Exception {
        // Seven asks, all answering null.
        for (int i = 0; i < 7; i++) {
            assertEquals(Optional.empty(), param());
        }
        // Five after seven asks, not seven.
        assertEquals(5, IxtafenServiceConfig.retryCount);
    }

    @Test
    public void ruleFileIsReusedFromItsCache() throws Exception {
        rules("first.json");
        assertEquals("first.json", param().get().url);
        rules("second.json");
        // With a new rule file served and the status set to FAILED, the answer is still
        // first.json, so the cached file is what answers.
        IxtafenServiceConfig.setStatus(IxtafenServiceConfig.ConfigStatus.FAILED);
        assertEquals("first.json", param().get().url);
        // once the cache is cleaned the new file is fetched
        IxtafenServiceConfig.cleanCache();
        assertEquals("second.json", param().get().url);
    }

    @Test
    public void waitingDownloadOfTheSameUrlIsStillCalledBack() throws Exception {
        Files.writeString(new File(served.getRoot(), "a.txt").toPath(), "a");
        CountDownLatch hold = new CountDownLatch(1);
        // A task parked on hold occupies the download executor while both requests for the same
        // URL are made.
        FileDownloader.executor.execute(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();
        FileDownloader downloader = new FileDownloader();
        for (String who : new String[]{"first", "second"}) {
            downloader.download("https://cdn.global-config.example/a.txt", new FileDownloader.DownloadCallback() {
                @Override
                public void onResult(FileDownloader.DownloadRequest request, FileDownloader.DownloadResult result) {
                    // Only CACHED is counted; CONTINUE and any other code are ignored.
                    if (result.code == FileDownloader.DownloadResult.CACHED) answers.add(who);
                }
            });
        }
        hold.countDown();
        assertEquals("first", answers.poll(10, TimeUnit.SECONDS));
        assertEquals("second", answers.poll(10, TimeUnit.SECONDS));
        // Nothing more within half a second, so neither callback was called twice.
        assertNull(answers.poll(500, TimeUnit.MILLISECONDS));
    }
}
