/*
 * Plain stand-in for the native libraries that the app loads at start (System.loadLibrary) and that
 * can't be had here: the device SDKs, the hardware decoder, the vendor log library. The build makes
 * one lib<NAME>.so of this file for every such name that has no stand-in of its own in stubs/native,
 * so that the classes which load them can load. It exports nothing: the Java side of those SDKs is
 * the stand-in under stubs/java.
 */
typedef int plain_stand_in;
