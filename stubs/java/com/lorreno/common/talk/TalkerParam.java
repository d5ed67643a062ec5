// Stand-in for the native media SDK's talk parameters (the SDK is not in the repo). The wrappers build one
// per talk kind with several argument lists; the stand-in keeps them and tells the talk source: the first
// URL, else a non-zero device handle, else (the handle-key form: kind, key, ...) the handle key.
package com.lorreno.common.talk;

public class TalkerParam {
    private final Object[] args;
    private int sampleRate;
    private int sampleDepth;
    private int packType;
    private int encodeType;

    public TalkerParam(Object... args) {
        this.args = args == null ? new Object[0] : args;
    }

    /** The talk source, or null when the parameters name none. */
    public String source() {
        for (Object arg : args) {
            if (arg instanceof String && ((String) arg).contains("://")) {
                return (String) arg;
            }
        }
        for (Object arg : args) {
            if (arg instanceof Long && (Long) arg != 0L) {
                return "handle:" + arg;
            }
        }
        if (args.length > 1 && args[0] instanceof Integer && args[1] instanceof String && !((String) args[1]).isEmpty()) {
            return "key:" + args[1];
        }
        return null;
    }

    public void setSampleRate(int sampleRate) { this.sampleRate = sampleRate; }
    public int getSampleRate() { return sampleRate; }
    public void setSampleDepth(int sampleDepth) { this.sampleDepth = sampleDepth; }
    public int getSampleDepth() { return sampleDepth; }
    public void setPackType(int packType) { this.packType = packType; }
    public int getPackType() { return packType; }
    public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
    public int getEncodeType() { return encodeType; }
}
