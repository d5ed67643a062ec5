package login

/**
 * What the login screen opened by the splash route can be told to do: start the login.
 */
interface LoginProvider {
    fun login()
}
