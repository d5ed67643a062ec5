/*
 * Holds IDs for XML resources with type byte 0x13, whose entry indices run contiguously from 0
 * through 6 in field order.
 */
package com.selradex.play.module;

public final class R$xml {
  public static int file_paths = 0x7f130000;

  public static int standalone_badge = 0x7f130001;

  public static int standalone_badge_gravity_bottom_end = 0x7f130002;

  public static int standalone_badge_gravity_bottom_start = 0x7f130003;

  public static int standalone_badge_gravity_top_start = 0x7f130004;

  public static int standalone_badge_offset = 0x7f130005;

  public static int util_code_provider_paths = 0x7f130006;
}
