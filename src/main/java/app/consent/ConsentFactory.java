/*
 * Single shared Firebase component factory that builds a ConsentProviderImpl from the Context the
 * container supplies; ConsentProviderImpl.createComponent declares that Context as a required
 * dependency, which the lookup in create relies on.
 */
package app.consent;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

final class ConsentFactory implements ComponentFactory {

    private ConsentFactory() {
    }

    private static final ConsentFactory INSTANCE = new ConsentFactory();

    public static ComponentFactory getInstance() {
        return INSTANCE;
    }

    @Override
    public Object create(ComponentContainer container) {
        return new ConsentProviderImpl(container.get(
                Context.class));
    }
}
