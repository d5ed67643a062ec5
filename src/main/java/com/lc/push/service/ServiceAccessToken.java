/*
 * Final class with no declared fields or methods, so it holds no state.
 */
package com.lc.push.service;

public final class ServiceAccessToken {
}
