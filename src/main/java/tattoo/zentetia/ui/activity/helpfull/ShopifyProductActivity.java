/*
 * Shows one store product and opens its checkout in a browser. The product arrives as JSON in the
 * launching intent and is deserialized with Gson for data binding, while the checkout URL arrives
 * as a separate string extra. ButterKnife fills the button and toolbar fields through the
 * generated binding class, so those fields are null until bind runs. Tapping the checkout button
 * logs an event, resolves a checkout URL asynchronously, adds a scheme if needed and launches the
 * browser.
 */
package tattoo.zentetia.ui.activity.helpfull;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.shopify.buy.model.Product;

import rx.functions.Action1;

import tattoo.zentetia.R;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.zentetia.databinding.ActivityShopifyProductBinding;
import tattoo.zentetia.ui.activity.main.widget.TopToolbar;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import tattoo.zentetia.util.loger.FBLoger;
import tattoo.zentetia.util.shopify.CheckoutObservableBuilder;

public class ShopifyProductActivity extends AppCompatActivity {

    /**
     * Intent extra keys: product holds the product serialized as JSON, product_url the value
     * passed to the checkout URL lookup.
     */
    public interface Extra{
        String product = "product";
        String product_url = "product_url";
    }

    /**
     * Package-private so the generated binding class can assign them; they stay null until
     * ButterKnife.bind.
     */
    View checkout_button;
    TopToolbar mToolbar;

    /**
     * Must run after ButterKnife.bind, because it uses mToolbar; the back button only finishes
     * this activity.
     */
    private void init() {
        mToolbar.setTitleText("Buy design");

        mToolbar.setOnBackClicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before the content view is set, which DataBindingUtil.setContentView does
        // two lines below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Gson gson = new Gson();
        // A missing product extra gives a null JSON string, which the data binding receives as the
        // product.
        final Product product = gson.fromJson( getIntent().getStringExtra(Extra.product), Product.class);
        ActivityShopifyProductBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shopify_product);
        binding.setProduct(product);
        // Binds against the decor view, so it must follow setContentView or the required views are
        // not found and binding throws.
        ButterKnife.bind(this);
        final String productUrl = getIntent().getStringExtra(Extra.product_url);

        checkout_button.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FBLoger.log(ShopifyProductActivity.this, "SHOPIFY_BUY_BUTTON");
                // The lookup result is delivered to the subscribe callback, and the error actions
                // do nothing, so a failed lookup leaves the screen unchanged with no browser
                // launched.
                CheckoutObservableBuilder.getUrlCheckout(productUrl)
                        .doOnError(new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        })
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                if (!s.startsWith("http://") && !s.startsWith("https://"))
                                    s = "http://" + s;
                                OpenOtherAppIntentHelpre.launchBrowser(s, ShopifyProductActivity.this);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
            }}));

        init();
    }
}
