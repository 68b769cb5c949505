/*
 * Consent kinds reported: both active, global only, SDK only, or none.
 */
package app.consent;

public enum ConsentStatus {
    COMBINED, GLOBAL, SDK, NONE
}
