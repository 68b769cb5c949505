/*
 * Answers which kind of consent, if any, covers the named SDK.
 */
package app.consent;

public interface ConsentProvider {
    ConsentStatus getConsentStatus(String sdk);
}
