package com.ixtafen.service.core.info;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The keys of the service rule file that IxtafenServiceConfig.getParam answers. */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ConfigParams.AD_CARD})
public @interface ConfigParams {
    /** The ad card list. */
    String AD_CARD = "ad_card";
}
