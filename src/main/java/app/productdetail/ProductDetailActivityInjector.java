/*
 * Fills four injectable fields of ProductDetailActivity from Dagger providers. The constructor
 * stores one provider per dependency, and injectMembers pulls a value from each and writes it
 * through the matching static setter. The activity's fields are assigned directly from this
 * package, so they must stay visible here.
 */
package app.productdetail;

import com.norvilio.reg.spid35app.productdetail.ProductDetailActivity;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import analytics.AnalyticsLogger;
import app.detaildependencies.ProductDetailDependencyTwo;
import app.detailhelpers.ProductDetailDependencyFour;
import pricing.PriceFormatter;

public final class ProductDetailActivityInjector implements MembersInjector<ProductDetailActivity> {
    private final Provider<AnalyticsLogger> analyticsLoggerProvider;
    private final Provider<ProductDetailDependencyTwo> productDetailDependencyTwoProvider;
    private final Provider<PriceFormatter> priceFormatterProvider;
    private final Provider<ProductDetailDependencyFour> productDetailDependencyFourProvider;

    @Inject
    public ProductDetailActivityInjector(Provider<AnalyticsLogger> analyticsLoggerProvider,
            Provider<ProductDetailDependencyTwo> productDetailDependencyTwoProvider,
            Provider<PriceFormatter> priceFormatterProvider,
            Provider<ProductDetailDependencyFour> productDetailDependencyFourProvider) {
        this.analyticsLoggerProvider = analyticsLoggerProvider;
        this.productDetailDependencyTwoProvider = productDetailDependencyTwoProvider;
        this.priceFormatterProvider = priceFormatterProvider;
        this.productDetailDependencyFourProvider = productDetailDependencyFourProvider;
    }

    /**
     * Writes the four fields from their providers.
     */
    @Override
    public void injectMembers(ProductDetailActivity instance) {
        // get() is called on every injection, so whether two activities share an instance depends
        // on how each type is scoped in the component, not on this class.
        injectAnalyticsLogger(instance, analyticsLoggerProvider.get());
        injectProductDetailDependencyTwo(instance, productDetailDependencyTwoProvider.get());
        injectPriceFormatter(instance, priceFormatterProvider.get());
        injectProductDetailDependencyFour(instance, productDetailDependencyFourProvider.get());
    }

    /**
     * Static setters let one field be written without an injector or providers. Each overwrites
     * any value already in the field, and a null argument is stored as is.
     */
    public static void injectAnalyticsLogger(ProductDetailActivity instance, AnalyticsLogger analyticsLogger) {
        instance.analyticsLogger = analyticsLogger;
    }

    public static void injectPriceFormatter(ProductDetailActivity instance, PriceFormatter priceFormatter) {
        instance.priceFormatter = priceFormatter;
    }

    public static void injectProductDetailDependencyTwo(ProductDetailActivity instance, ProductDetailDependencyTwo productDetailDependencyTwo) {
        instance.productDetailDependencyTwo = productDetailDependencyTwo;
    }

    public static void injectProductDetailDependencyFour(ProductDetailActivity instance, ProductDetailDependencyFour productDetailDependencyFour) {
        instance.productDetailDependencyFour = productDetailDependencyFour;
    }
}
