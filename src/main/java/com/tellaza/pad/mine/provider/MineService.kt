package com.tellaza.pad.mine.provider

/**
 * The mine module's service handle. MineProvider creates it at its first request to the server
 * and keeps it for the provider's life.
 */
class MineService
