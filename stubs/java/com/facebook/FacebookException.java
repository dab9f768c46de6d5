/*
 * Stand-in for Facebook's FacebookException (a vendor service reached only at its own hosts).
 */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
