/*
 * Provides a static factory for Android's ad services LeaveCustomAudienceRequest builders; each
 * call constructs a new builder.
 */
package app.ads;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

/**
 *  离开自定义受众请求的工具方法
 *
 */
public abstract class LeaveAudienceRequests {

    /**
     * 创建LeaveCustomAudienceRequest的新builder。
     * @return LeaveCustomAudienceRequest的新builder
     */
    public static LeaveCustomAudienceRequest.Builder newLeaveRequestBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

}
