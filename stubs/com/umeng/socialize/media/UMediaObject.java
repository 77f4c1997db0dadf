// Stand-in for the Umeng social SDK's share media base (a share service that can't be had here).
package com.umeng.socialize.media;

public abstract class UMediaObject {
}
