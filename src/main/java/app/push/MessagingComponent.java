/*
 * Wires the messaging service's dependencies by hand in the style of a Dagger component.
 * `factory()` returns a factory that rejects a null `AppDependencies` and builds the component.
 * `injectService` then builds a new `NotificationHelper` from context, preferences, a
 * `HeaderUseCase` over the token store, a `SessionManager` and a `Notifier`, and passes it to
 * `MessagingInjector.inject`. Nothing is cached, so every injection creates fresh objects, and
 * each dependency accessor is null-checked on every call.
 */
package app.push;

import com.norvilio.reg.spid35app.firebase.ui.SpidFirebaseMessagingService;

import dagger.internal.Preconditions;

import app.session.HeaderUseCase;
import app.session.SessionManager;

import app.notifications.Notifier;
import app.notifications.NotificationHelper;

import app.messaging.MessagingInjector;

import app.di.AppDependencies;

public final class MessagingComponent {

    private MessagingComponent() {
    }

    public static MessagingSubcomponent.Factory factory() {
        return new ComponentFactory();
    }

    private static final class ComponentFactory implements MessagingSubcomponent.Factory {

        @Override
        public MessagingSubcomponent create(AppDependencies dependencies) {
            // Fails at creation with a `NullPointerException` if `dependencies` is null, instead
            // of later during injection.
            Preconditions.checkNotNull(dependencies);
            return new MessagingComponentImpl(dependencies);
        }
    }

    private static final class MessagingComponentImpl implements MessagingSubcomponent {

        private final MessagingComponentImpl messagingComponentImpl = this;

        private final AppDependencies dependencies;

        private MessagingComponentImpl(AppDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public void injectService(SpidFirebaseMessagingService service) {
            injectMessagingService(service);
        }

        /**
         * Builds the helper first and then injects it, so any null dependency throws before the
         * service is touched.
         */
        private SpidFirebaseMessagingService injectMessagingService(SpidFirebaseMessagingService service) {
            MessagingInjector.inject(service, provideNotificationHelper());
            return service;
        }

        /**
         * Each call asks `dependencies` for the context three times in total (here, in
         * `provideNotifier` and in `provideSessionManager`). Each result goes through
         * `checkNotNullFromComponent`, which throws if the dependency method returned null.
         */
        private NotificationHelper provideNotificationHelper() {
            return new NotificationHelper(
                    Preconditions.checkNotNullFromComponent(dependencies.context()),
                    Preconditions.checkNotNullFromComponent(dependencies.preferences()),
                    provideTokenStore(),
                    provideSessionManager(),
                    provideNotifier()
            );
        }

        private Notifier provideNotifier() {
            return new Notifier(Preconditions.checkNotNullFromComponent(dependencies.context()));
        }

        /**
         * Despite its name, this returns a `HeaderUseCase` that wraps the token store from
         * `dependencies`.
         */
        private HeaderUseCase provideTokenStore() {
            return new HeaderUseCase(Preconditions.checkNotNullFromComponent(dependencies.tokenStore()));
        }

        private SessionManager provideSessionManager() {
            return new SessionManager(Preconditions.checkNotNullFromComponent(dependencies.context()));
        }
    }
}
