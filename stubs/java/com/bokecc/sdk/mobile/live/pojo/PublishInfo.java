/** Stand-in for the CC live SDK (not served by any registry): the room's broadcast, of which nothing is known here. */
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
