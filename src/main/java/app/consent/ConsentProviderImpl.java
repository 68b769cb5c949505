/*
 * Reports consent for a named SDK by asking ConsentStorage whether the SDK-specific consent and
 * the global consent are each active at the current time. createComponent registers the provider
 * with Firebase components and requires a Context, which ConsentFactory passes to the constructor.
 */
package app.consent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

public class ConsentProviderImpl implements ConsentProvider {

    private ConsentStorage consentStorage;

    ConsentProviderImpl(Context appContext) {
        consentStorage = ConsentStorage.getInstance(appContext);
    }

    @Override
    public ConsentStatus getConsentStatus(String sdk) {
        // Both checks use one timestamp, so they judge the same moment; for example, an active SDK
        // with inactive global consent gives SDK, and both active gives COMBINED.
        long currentTime = System.currentTimeMillis();
        boolean sdkStatus = consentStorage.isSdkActive(sdk, currentTime);
        boolean globalStatus = consentStorage.isGlobalActive(currentTime);

        if (sdkStatus && globalStatus) {
            return ConsentStatus.COMBINED;
        } else if (globalStatus) {
            return ConsentStatus.GLOBAL;
        } else if (sdkStatus) {
            return ConsentStatus.SDK;
        } else {
            return ConsentStatus.NONE;
        }
    }

    public static Component<ConsentProvider> createComponent() {
        Component.Builder builder = Component.builder(
                ConsentProvider.class);
        builder.add(
                Dependency.required(Context.class));
        builder.factory(ConsentFactory.getInstance());

        return builder.build();
    }
}
