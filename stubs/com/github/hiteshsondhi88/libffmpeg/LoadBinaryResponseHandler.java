// Stand-in for an FFmpeg wrapper library's callbacks of finding the ffmpeg program.
package com.github.hiteshsondhi88.libffmpeg;

public class LoadBinaryResponseHandler {

	public void onStart() {
	}

	public void onSuccess() {
	}

	public void onFailure() {
	}

	public void onFinish() {
	}
}
