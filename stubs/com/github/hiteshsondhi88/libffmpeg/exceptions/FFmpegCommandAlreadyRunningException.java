// Stand-in for an FFmpeg wrapper library's exception: a command is still running.
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

	public FFmpegCommandAlreadyRunningException(String message) {
		super(message);
	}
}
