// Stand-in for Google Play services (not served): the "services missing" error of PlaceAutocomplete.IntentBuilder.build, see README.
package com.google.android.gms.common;

/**
 * Unlike the Play services exception, this one carries no error code.
 */
public class GooglePlayServicesNotAvailableException extends Exception {
}
