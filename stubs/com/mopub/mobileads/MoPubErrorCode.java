/*
 * Stand-in for MoPub's ad errors: MoPub's SDK can't be had whole here and its service is gone.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    INVALID_REQUEST
}
