/*
 * Builds a Shopify BuyClient from a ShopifyConfig inside a cold Observable. Nothing is built until
 * someone subscribes. Each subscription creates a fresh client with HTTP logging and a retry
 * policy, emits it wrapped in a Shopify, and then completes.
 */
package tattoo.zentetia.util.shopify;

import com.shopify.buy.BuildConfig;
import com.shopify.buy.dataprovider.BuyClient;
import com.shopify.buy.dataprovider.BuyClientBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.Subscriber;
import tattoo.zentetia.api.ServiceFactory;

public class ShopifyBuilder {

    public static Observable<Shopify> buildShopify(final ShopifyConfig shopifyConfig) {

        // The client is built again on each subscription. One Shopify is emitted and then the
        // stream completes.
        return Observable.create(new Observable.OnSubscribe<Shopify>() {
            @Override
            public void call(Subscriber<? super Shopify> subscriber) {
                // The log level comes from the Shopify SDK's BuildConfig, not the app's.
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel(BuildConfig.OKHTTP_LOG_LEVEL);
                BuyClient buyClient = new BuyClientBuilder()
                        .shopDomain(ServiceFactory.toServerUrl("http://" + shopifyConfig.getShop_domain() + "/"))
                        .apiKey(shopifyConfig.getApiKey())
                        .appId(ShopifyConfig.APP_ID)
                        .applicationName("ZenteTia Android 2.1.0")
                        .httpInterceptors(logging)
                        .networkRequestRetryPolicy(3, TimeUnit.MILLISECONDS.toMillis(200), 1.5f)
                        .build();
                // No client is emitted to a subscriber that has already unsubscribed, though the
                // client has still been built.
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(new Shopify(buyClient));
                    subscriber.onCompleted();
                }
            }
        });
    }
}
