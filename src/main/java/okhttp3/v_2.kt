package okhttp3

import java.net.InetSocketAddress
import java.net.Proxy

/**
 * The concrete route used by a connection: the address, the proxy and the socket address to
 * connect to.
 */
class v_2 constructor(
    @JvmField val a: a_2,
    proxy: Proxy,
    socketAddress: InetSocketAddress
) {
    /** The proxy this route goes through. */
    @JvmField val b = proxy

    /** The socket address to connect to. */
    @JvmField val c = socketAddress

    /**
     * Two routes are equal only when address, proxy and socket address all match.
     */
    override fun equals(other: Any?): Boolean {
        return other is v_2 &&
                other.a == a &&
                other.b == b &&
                other.c == c
    }

    /**
     * Mixes the same three fields as equals, so equal routes always hash alike.
     */
    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + c.hashCode()
        return result
    }

    /**
     * Only the socket address is shown.
     */
    override fun toString(): String = "Route{$c}"
}
