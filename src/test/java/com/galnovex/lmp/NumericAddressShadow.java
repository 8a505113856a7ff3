/*
 * Replaces Robolectric's numeric-address check on SDK 29 and up, so that only literal addresses
 * count as numeric.
 */
package com.galnovex.lmp;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's own shadow takes any name it can resolve ("localhost") for a numeric address; a
 * device takes only IP literals. The OSS SDK asks this of the endpoint's host and, for an address,
 * sends a Host header it does not have, so photo uploads to the server on this machine fail on the
 * host alone. This shadow answers as a device does.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (!address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
