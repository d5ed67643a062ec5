package event

/**
 * EventBus event of a WeChat authorisation reaching the login screens.
 */
class WeiXinAuthCodeEvent
