// Stand-in for an FFmpeg wrapper library: runs the machine's ffmpeg program, one command at a time,
// on a worker thread, with the callbacks on the main thread.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {

	private static FFmpeg instance;

	private final Handler main = new Handler(Looper.getMainLooper());
	private String binary;
	private volatile boolean running;

	private FFmpeg() {
	}

	/**
	 * The context is ignored in this stub.
	 */
	public static synchronized FFmpeg getInstance(Context context) {
		if (instance == null) {
			instance = new FFmpeg();
		}
		return instance;
	}

	/** Finds the ffmpeg program on the PATH. */
	public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
		// The library sets up an ffmpeg build of its own for the device; this stub instead takes
		// the first executable file named ffmpeg on PATH and throws when none is found.
		String path = System.getenv("PATH");
		binary = null;
		for (String dir : (path == null ? "" : path).split(File.pathSeparator)) {
			File file = new File(dir, "ffmpeg");
			if (!dir.isEmpty() && file.isFile() && file.canExecute()) {
				binary = file.getAbsolutePath();
				break;
			}
		}
		if (binary == null) {
			throw new FFmpegNotSupportedException("no ffmpeg program found");
		}
		handler.onStart();
		handler.onSuccess();
		handler.onFinish();
	}

	/** Runs ffmpeg with the arguments; empty ones are left out. */
	public void execute(String[] args, final i handler) throws FFmpegCommandAlreadyRunningException {
		if (running) {
			throw new FFmpegCommandAlreadyRunningException("ffmpeg is already running");
		}
		running = true;
		final List<String> command = new ArrayList<String>();
		command.add(binary != null ? binary : "ffmpeg");
		for (String arg : args) {
			if (!arg.isEmpty()) {
				command.add(arg);
			}
		}
		post(handler, 'a', null);
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuilder output = new StringBuilder();
				boolean ok = false;
				try {
					Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
					process.getOutputStream().close();
					BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					for (String line; (line = reader.readLine()) != null; ) {
						output.append(line).append('\n');
						post(handler, 'b', line);
					}
					ok = process.waitFor() == 0;
				} catch (Exception e) {
					output.append(e);
				}
				running = false;
				post(handler, ok ? 'e' : 'd', output.toString());
				post(handler, 'c', null);
			}
		}, "ffmpeg").start();
	}

	private void post(final i handler, final char callback, final String text) {
		main.post(new Runnable() {
			@Override
			public void run() {
				if (handler instanceof ExecuteBinaryResponseHandler) {
					((ExecuteBinaryResponseHandler) handler).output = text;
				}
				switch (callback) {
					case 'a': handler.a(); break;
					case 'b': handler.b(); break;
					case 'c': handler.c(); break;
					case 'd': handler.d(); break;
					default: handler.e();
				}
			}
		});
	}
}
