/*
 * Holds one shared Logger created with the tag biz_media_api.
 */
package com.mm.android.mediabizapi;

import logging.Logger;

/**
 * MediaApi常量
 */
public interface MediaApiConstants {

    Logger bizMediaApi = Logger.forTag("biz_media_api");

}
