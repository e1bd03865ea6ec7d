/** Stand-in for the UtoVR player SDK (not served by any registry): the kinds of source it plays. */
package com.utovr.player;

public enum UVMediaType {
    UVMEDIA_TYPE_MP4, UVMEDIA_TYPE_M3U8
}
