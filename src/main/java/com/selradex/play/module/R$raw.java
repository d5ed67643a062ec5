/*
 * Holds IDs for raw resource files, which Resources.openRawResource opens as byte streams; all of
 * them share type byte 0x0f.
 */
package com.selradex.play.module;

public final class R$raw {
  public static int country = 0x7f0f0001;

  /**
   * Indices skip from 0x0001 to 0x0006, so neighbouring fields are not one apart.
   */
  public static int loading = 0x7f0f0006;

  public static int moming_30 = 0x7f0f0008;

  public static int oem_config_app = 0x7f0f0009;

  public static int oem_config_function = 0x7f0f000a;

  public static int oem_config_server = 0x7f0f000b;

  public static int oem_config_server_dev = 0x7f0f000c;

  public static int oem_config_server_pre = 0x7f0f000d;

  public static int oem_config_server_testing = 0x7f0f000e;

  public static int play_capture = 0x7f0f0010;

  public static int standard_model = 0x7f0f0011;

  public static int standard_platform = 0x7f0f0012;

  public static int vto = 0x7f0f0013;
}
