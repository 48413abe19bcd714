// Stand-in for Google Play services (not served): the "services need repair" error of PlaceAutocomplete.IntentBuilder.build, see README.
package com.google.android.gms.common;

/**
 * This one has no status code or repair intent, unlike Play services.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
