// Stand-in for an FFmpeg wrapper library's command callbacks with the program's output.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler implements i {

	/** The last line written, then the whole output. */
	String output;

	public void onStart() {
	}

	public void onProgress(String line) {
	}

	public void onSuccess(String output) {
	}

	public void onFailure(String output) {
	}

	public void onFinish() {
	}

	@Override
	public void a() {
		onStart();
	}

	@Override
	public void b() {
		onProgress(output);
	}

	@Override
	public void c() {
		onFinish();
	}

	@Override
	public void d() {
		onFailure(output);
	}

	@Override
	public void e() {
		onSuccess(output);
	}
}
