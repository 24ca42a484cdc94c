package app.productdetail;

import com.norvilio.reg.spid35app.productdetail.ProductDetailComponentActivity;

import dagger.MembersInjector;

import analytics.AnalyticsLogger;
import app.detaildependencies.ProductDetailDependencyTwo;
import app.detailhelpers.ProductDetailDependencyFour;
import pricing.PriceFormatter;

/**
 * Each method writes one field straight onto the activity, with no null check, so a null argument
 * is stored as is. The activity lives in another package, so these fields must stay public. The
 * calls are independent of each other, so their order does not matter.
 */
public final class ProductDetailActivityInjector implements MembersInjector<ProductDetailComponentActivity> {
    public static void injectDependencyOne(ProductDetailComponentActivity productDetailComponentActivity, AnalyticsLogger analyticsLogger) {
        productDetailComponentActivity.analyticsLogger = analyticsLogger;
    }

    public static void injectDependencyThree(ProductDetailComponentActivity productDetailComponentActivity, PriceFormatter priceFormatter) {
        productDetailComponentActivity.priceFormatter = priceFormatter;
    }

    public static void injectDependencyTwo(ProductDetailComponentActivity productDetailComponentActivity, ProductDetailDependencyTwo productDetailDependencyTwo) {
        productDetailComponentActivity.productDetailDependencyTwo = productDetailDependencyTwo;
    }

    public static void injectDependencyFour(ProductDetailComponentActivity productDetailComponentActivity, ProductDetailDependencyFour productDetailDependencyFour) {
        productDetailComponentActivity.productDetailDependencyFour = productDetailDependencyFour;
    }
}
