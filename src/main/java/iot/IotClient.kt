package iot

/**
 * The client of one IoT endpoint: the endpoint it talks to.
 */
class IotClient(val endpoint: String)
