/*
 * Adapts the query-info callback of the Google Mobile Ads library to a ResultCallback and tags
 * each success with the key fixed at construction.
 */
package app.ads;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

/**
 * Hands a generated query, under its key, to the result callback.
 */
public class QueryCallback extends QueryInfoGenerationCallback {
    private final String key;
    private final ResultCallback callback;

    public QueryCallback(String key, ResultCallback callback) {
        this.key = key;
        this.callback = callback;
    }

    @Override
    public void onSuccess(QueryInfo queryInfo) {
        // The query string goes as the value and the whole QueryInfo as the source, so the
        // receiver can use either.
        callback.onSuccess(key, queryInfo.getQuery(), queryInfo);
    }

    @Override
    public void onFailure(String errorMessage) {
        callback.onFailure(errorMessage);
    }
}
