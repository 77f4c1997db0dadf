/*
 * Declares ApiHelper, an empty package-private final class with no members.
 */
package com.solvitro.groupon.common.api;

final class ApiHelper {}
