/*
 * Holds the single plurals resource ID, with type byte 0x0e and entry index zero.
 */
package com.selradex.play.module;

public final class R$plurals {
  public static int mtrl_badge_content_description = 0x7f0e0000;
}
