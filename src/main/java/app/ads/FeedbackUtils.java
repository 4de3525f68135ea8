/*
 * Helpers for the feedback window: lists the user's languages in the form the reason texts are
 * keyed by, inflates pages, and swaps one page for the next in the container.
 */
package app.ads;

import android.content.Context;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback window's languages and its pages.
 */
public final class FeedbackUtils {

    private FeedbackUtils() {
    }

    /**
     * The user's languages, first choice first, each as a full tag and as a bare language
     * ("zh-CN", "zh"), as the reasons' texts are keyed.
     */
    public static List<String> readLocales(Context context) {
        List<String> locales = new ArrayList<>();
        LocaleList list = context.getResources().getConfiguration().getLocales();
        // For example, preferences zh-CN then en-US give ["zh-CN", "zh", "en-US", "en"], so a full
        // tag is tried before its bare language, and both come before the next choice.
        for (int i = 0; i < list.size(); i++) {
            locales.add(list.get(i).toLanguageTag());
            locales.add(list.get(i).getLanguage());
        }
        return locales;
    }

    /**
     * Inflates a page for the container. The start page keeps its own height; the others fill the
     * container (all of the window when it is full screen).
     */
    public static FeedbackPageView inflatePage(LayoutInflater inflater, ViewGroup parent, int layoutId, boolean startPage) {
        // attachToRoot is false, so the page gets the parent's layout params without being added
        // to it; switchPage adds it later.
        FeedbackPageView page = (FeedbackPageView) inflater.inflate(layoutId, parent, false);
        if (!startPage) {
            page.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return page;
    }

    /** The next page takes the previous one's place; it slides in unless it is the first. */
    public static void switchPage(FeedbackPageView previous, FeedbackPageView next, ViewGroup container) {
        // A null previous means this is the first page; nothing is removed, and the page appears
        // without sliding.
        if (previous != null) {
            container.removeView(previous);
        }
        container.addView(next);
        if (previous != null) {
            ViewSlider.slideForward(next, (short) 1, 200);
        }
    }
}
