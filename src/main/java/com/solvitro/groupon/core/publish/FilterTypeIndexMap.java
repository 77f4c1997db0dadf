/*
 * Declares an empty package-private final class with no members.
 */
package com.solvitro.groupon.core.publish;

final class FilterTypeIndexMap {
}
