// Stand-in for the native media SDK's status-code tables (the SDK is not in the repo): stream modes, the
// device-handle connect modes and the progress events that the wrappers post and report by name.
package com.lorreno.lcsdk;

public final class LCSDK_StatusCode {
    private LCSDK_StatusCode() {
    }

    /** Main stream or first sub stream; getValue() is the stream id sent to the device. */
    public enum STREAMMODE {
        STREAM_MAIN(0), STREAM_SUB1(1);

        private final int value;

        STREAMMODE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** How a device handle is obtained for the NetSDK-style streams. */
    public enum DHSTREAM_HANDLER_MODE {
        DHHANDLER_COMPAT, DHHANDLER_P2P, DHHANDLER_DIRECT
    }

    /**
     * Progress events. Their values lie above every play/talk result message code, so a handler tells
     * them apart with {@code what >= Start.getValue()}; msg is the name that is reported.
     */
    public enum LogEventStatus {
        Start(10000, "Start"),
        getMTSUrlBegin(10001, "getMTSUrlBegin"),
        getMTSUrlOK(10002, "getMTSUrlOK"),
        getMTSUrlFail(10003, "getMTSUrlFail"),
        getP2PPortBegin(10004, "getP2PPortBegin"),
        getP2PPortOK(10005, "getP2PPortOK"),
        getP2PPortFail(10006, "getP2PPortFail");

        public final int value;
        public final String msg;

        LogEventStatus(int value, String msg) {
            this.value = value;
            this.msg = msg;
        }

        public int getValue() {
            return value;
        }

        public String getMsg() {
            return msg;
        }
    }
}
