// Stand-in for the Umeng social SDK's error (a share and sign-in service that can't be had here).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {
    private final int code;

    public SocializeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int a() {
        return code;
    }
}
