/* Stand-in for Facebook Audience Network (ads): no ad is ever loaded. */
package com.facebook.ads;

public class AdError {

    public String getErrorMessage() {
        return "";
    }
}
