/*
 * Wraps one nested enum of six message source kinds and has no other members.
 */
package com.tellaza.base.utils

class CommonConfiguration {
    enum class MsgSourceType {
        AP, DEVICE, ACCESS, USER, SYSTEM, IOT
    }
}
