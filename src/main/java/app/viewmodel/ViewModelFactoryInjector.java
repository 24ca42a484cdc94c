package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ViewModelFactoryInjector implements MembersInjector<ViewModelHost> {
    /**
     * Stores the factory on the host as given; null is not rejected.
     */
    public static void injectViewModelFactory(ViewModelHost viewModelHost, ViewModelProvider.Factory factory) {
        viewModelHost.viewModelFactory = factory;
    }
}
