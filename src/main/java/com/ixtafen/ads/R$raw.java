package com.ixtafen.ads;

/**
 * Raw resource IDs. The fields are not final, so other code reads each value at run time instead
 * of inlining a copy that could go stale.
 */
public final class R$raw {
  public static int applovin_consent_flow_privacy_policy = 0x7f130000;

  public static int applovin_consent_flow_terms_of_service_and_privacy_policy = 0x7f130001;

  public static int applovin_consent_flow_unified_cmp = 0x7f130002;

  public static int com_android_billingclient_heterodyne_info = 0x7f130003;

  public static int com_android_billingclient_registration_info = 0x7f130004;

  public static int ew_policy_cn_policy = 0x7f130007;

  public static int ew_policy_cn_terms = 0x7f130008;

  public static int ew_policy_gp_policy = 0x7f130009;

  public static int ew_policy_gp_terms = 0x7f13000a;

  public static int firebase_common_keep = 0x7f13000b;

  public static int keep = 0x7f13000c;

  public static int keep_cronet_api = 0x7f13000d;

  public static int renlarix_omsdk_license = 0x7f13000e;

  public static int renlarix_omsdk_v1 = 0x7f13000f;

  public static int omsdk_v1 = 0x7f130010;

  public static int omsdk_v1_4_12 = 0x7f130011;

  public static int shape_corner = 0x7f130015;

  /**
   * Only holds static IDs, so no instance is ever created.
   */
  private R$raw() {}
}
