package app.productdetail;

import com.norvilio.reg.spid35app.productdetail.ProductDetailActivity;

import dagger.MembersInjector;
import javax.inject.Inject;
import javax.inject.Provider;

import analytics.AnalyticsLogger;
import app.detaildependencies.ProductDetailDependencyTwo;
import app.detailhelpers.ProductDetailDependencyFour;
import pricing.PriceFormatter;

/**
 * Each method writes one field straight onto the activity, with no null check, so a null argument
 * is stored as is. The activity lives in another package, so these fields must stay public. The
 * calls are independent of each other, so their order does not matter.
 */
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
        injectDependencyOne(instance, analyticsLoggerProvider.get());
        injectDependencyTwo(instance, productDetailDependencyTwoProvider.get());
        injectDependencyThree(instance, priceFormatterProvider.get());
        injectDependencyFour(instance, productDetailDependencyFourProvider.get());
    }

    public static void injectDependencyOne(ProductDetailActivity productDetailComponentActivity, AnalyticsLogger analyticsLogger) {
        productDetailComponentActivity.analyticsLogger = analyticsLogger;
    }

    public static void injectDependencyThree(ProductDetailActivity productDetailComponentActivity, PriceFormatter priceFormatter) {
        productDetailComponentActivity.priceFormatter = priceFormatter;
    }

    public static void injectDependencyTwo(ProductDetailActivity productDetailComponentActivity, ProductDetailDependencyTwo productDetailDependencyTwo) {
        productDetailComponentActivity.productDetailDependencyTwo = productDetailDependencyTwo;
    }

    public static void injectDependencyFour(ProductDetailActivity productDetailComponentActivity, ProductDetailDependencyFour productDetailDependencyFour) {
        productDetailComponentActivity.productDetailDependencyFour = productDetailDependencyFour;
    }
}
