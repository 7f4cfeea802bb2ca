// Stand-in for Google Play services' GooglePlayServicesRepairableException (the real one can't be had here).
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {

    public GooglePlayServicesRepairableException(int connectionStatusCode, String message) {
        super(message);
    }
}
