/*
 * Declares an empty package-private final class with no members.
 */
package com.solvitro.groupon.core.user.msg;

final class UserMsgHelper {
}
