package tattoo.inkhunter.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import tattoo.zentetia.Global;
import tattoo.inkhunter.R;

/**
 * Uri image view
 */
public class UriImageView extends ImageView {

    /**
     * Set true by either load callback; setUri resets it.
     */
    private boolean loaded = false;
    private UriImageEffect uriImageEffect;
    private String uri;

    /**
     * Constructor
     *
     * @param context context
     */
    public UriImageView(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs   attributes
     */
    public UriImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(final View.OnClickListener onClickListener) {
        // Does not register a normal click listener; a touch listener calls it instead. The
        // context must be an Activity whose application is Global.
        uriImageEffect = new UriImageEffect(onClickListener, (Global) ((Activity) getContext()).getApplication(), this);
        setOnTouchListener(uriImageEffect);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops the observable holding this view; the effect is null if setOnClickListener was
        // never called.
        if (uriImageEffect != null)
            uriImageEffect.destroy();
    }

    /**
     * Sizes the picture
     *
     * @param requestCreator creator
     * @return request creator
     */
    public RequestCreator setupSizes(RequestCreator requestCreator) {
        // fit() waits until the view is measured; centerInside keeps the whole image inside its
        // bounds.
        return requestCreator.fit().centerInside();
    }

    /**
     * Gets uri
     *
     * @return uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * Sets a uri
     *
     * @param uri uri
     */
    public void setUri(String uri) {
        // Stored first, so getUri() returns the new value while loading.
        this.uri = uri;
        loaded = false;
        final String uriToLoad = uri;

        // try the cache first, then the network
        final UriImageView thisView = this;

        Picasso pic = Picasso.with(getContext());

        RequestCreator request = setupSizes(pic.load(uriToLoad));

        // OFFLINE serves only from the cache; Picasso cancels any earlier request into this view.
        request
                .networkPolicy(NetworkPolicy.OFFLINE)
                .placeholder(R.drawable.loader)
                .into(this, new Callback() {
                    @Override
                    public void onSuccess() {
                        // picture is in the cache
                        loaded = true;
                    }

                    @Override
                    public void onError() {
                        // not in cache - load it over the network
                        Picasso pic = Picasso.with(getContext());

                        RequestCreator request = setupSizes(pic.load(uriToLoad));

                        // No network policy here, so this attempt may download the image.
                        request.placeholder(R.drawable.loader)
                                .into(thisView, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        loaded = true;
                                    }

                                    @Override
                                    public void onError() {
                                    }
                                });
                    }
                });
    }

    /**
     * Test if image is loaded
     *
     * @return is image loaded
     */
    public boolean isLoaded() {
        return this.loaded;
    }
}
