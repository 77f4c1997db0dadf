// Stand-in for a Umeng social SDK sign-on handler (a share and sign-in service that can't be had here).
package com.umeng.socialize.sso;

public class SinaSsoHandler extends x {
}
