/*
 * Lets a caller stop a running countdown through a single cancel call.
 */
package com.solvitro.groupon.core.user.login;

public interface CountdownHandle {
    void cancel();
}
