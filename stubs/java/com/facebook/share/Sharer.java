/*
 * Stand-in for Facebook's Sharer (a vendor service reached only at its own hosts).
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
    }
}
