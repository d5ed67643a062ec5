// Stand-in for the native media SDK's source of device-record thumbnails for a time range (the SDK is not in
// the repo): the device, channel, account and stream settings of the thumbnail download (those of
// LCDevThumbFileSource), its stream type and time range.
package com.lorreno.lcsdk.source;

public class LCDevThumbTimeSource extends LCDevThumbFileSource {
    private String streamType = "0";
    private long thumbStartTime;
    private long thumbEndTime;

    public String getStreamType() { return streamType; }
    public void setStreamType(String streamType) { this.streamType = streamType; }
    public long getThumbStartTime() { return thumbStartTime; }
    public void setThumbStartTime(long time) { thumbStartTime = time; }
    public long getThumbEndTime() { return thumbEndTime; }
    public void setThumbEndTime(long time) { thumbEndTime = time; }
}
