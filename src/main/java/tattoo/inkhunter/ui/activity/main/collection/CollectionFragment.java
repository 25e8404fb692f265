/*
 * Loads one sketch collection by the id in the fragment arguments and shows it. A spinner stays up
 * until RemoteSketch delivers the collection. listUpdate then binds the collection and a
 * CollectionFragmentHandler to the data-binding layout, loads the banner image and fills the
 * mosaic with the collection's tattoos. A null collection or a load error leaves the screen
 * through onBackPressed. The host MainActivity's toolbar is hidden in onCreateView and shown again
 * in onDestroyView, which also cancels the pending load.
 */
package tattoo.inkhunter.ui.activity.main.collection;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import rx.Subscription;
import rx.functions.Action1;

import tattoo.inkhunter.R;
import tattoo.zentetia.api.remote.RemoteSketch;
import tattoo.zentetia.camera.widget.OpenOtherAppIntentHelpre;
import tattoo.zentetia.databinding.CollectionFragmentViewBinding;
import tattoo.zentetia.handler.SketchItemHandler;
import tattoo.zentetia.model.CollectionBanner;
import tattoo.zentetia.model.SectionModelMosaic;
import tattoo.zentetia.model.SketchCollection;
import tattoo.zentetia.ui.activity.main.MainActivity;
import tattoo.inkhunter.ui.thirdparty.androidmosaiclayout.views.MosaicLayout;
import tattoo.inkhunter.ui.widget.ImageButtonEffect;
import tattoo.inkhunter.ui.widget.MosaicLayoutBuilder;
import tattoo.zentetia.util.loger.FBLoger;

public class CollectionFragment extends Fragment {
    /**
     * Argument keys; COLLECTION_ID must be put into the arguments as an int before the fragment
     * creates its view.
     */
    public interface Extra {
        String COLLECTION_ID = "collection_id";
    }

    /**
     * Bound over the same inflated view as the ButterKnife fields; listUpdate sets its collection
     * and handler.
     */
    CollectionFragmentViewBinding collectionFragmentViewBinding;

    /**
     * Kept so onDestroyView can cancel a load that has not finished, so listUpdate never touches
     * views that are gone.
     */
    private Subscription collectionSubscription;

    @BindView(R.id.mosaic_layout)
    MosaicLayout mosaicLayout;

    @BindView(R.id.bannerView)
    View bannerView;

    @BindView(R.id.banner)
    ImageView bannerImage;

    @BindView(R.id.bannerText)
    View bannerText;

    @BindView(R.id.spinner)
    View loader;

    @BindView(R.id.scrollView)
    View scrollView;

    /**
     * Fits the image into its target and centers it inside.
     */
    public RequestCreator setupSizes(RequestCreator picassoRequestCreator) {
        // Used for both banner attempts so each loads at the same size; fit() waits until the
        // target view has been measured.
        return picassoRequestCreator.fit().centerInside();
    }

    /**
     * Runs once the collection arrives, swapping the spinner for the scroll view before binding
     * the content.
     */
    private void listUpdate(final SketchCollection sketchCollection) {
        loader.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        final CollectionFragmentHandler collectionFragmentHandler = new CollectionFragmentHandler();
        collectionFragmentViewBinding.setCollection(sketchCollection);
        collectionFragmentViewBinding.setHandler(collectionFragmentHandler);
        // The banner image is loaded only when a link exists, even though the picture itself comes
        // from getSrc; without a link the banner stays hidden.
        if (sketchCollection.getBanner() != null && sketchCollection.getBanner().getExternal_url() != null) {

            // The first attempt reads only Picasso's local cache (OFFLINE), so a cached banner
            // appears without a network request.
            setupSizes(Picasso.with(getActivity())
                    .load(sketchCollection.getBanner().getSrc()))
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(R.drawable.loader)
                    .into(bannerImage, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Banner and caption become visible only after an image has loaded, so
                            // a failed load leaves no empty frame.
                            bannerView.setVisibility(View.VISIBLE);
                            bannerText.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError() {
                            // Cache miss or failure: retry with the default network policy. If
                            // that fails too, the banner stays hidden.
                            setupSizes(Picasso.with(getActivity())
                                    .load(sketchCollection.getBanner().getSrc()))
                                    .placeholder(R.drawable.loader)
                                    .into(bannerImage, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            bannerView.setVisibility(View.VISIBLE);
                                            bannerText.setVisibility(View.VISIBLE);
                                        }

                                        @Override
                                        public void onError() {
                                        }
                                    });
                        }
                    });
        }

        // The click is wrapped in ImageButtonEffect, which receives the touch events, and is
        // routed to the handler that the layout binding also uses.
        bannerView.setOnTouchListener(new ImageButtonEffect(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionFragmentHandler.bannerClick(v, sketchCollection.getBanner());
            }
        }));

        // The mosaic carries the lock flag and the collection id along with the tattoos;
        // SketchItemHandler handles the item events.
        MosaicLayoutBuilder.buildBigSize(mosaicLayout, new SectionModelMosaic(sketchCollection.isLocked(),
                sketchCollection.getTattoos(), sketchCollection.getId()), new SketchItemHandler());

    }

    public class CollectionFragmentHandler {

        public void bannerClick(View view, CollectionBanner banner) {
            if (banner == null || banner.getExternal_url() == null) return;
            try {
                String url = banner.getExternal_url();
                FBLoger.log(view.getContext(), "BANNER_OPEN_LINK");
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "http://" + url;
                }
                OpenOtherAppIntentHelpre.OpenLink(url, view.getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same exit path the load callbacks use when there is nothing to show.
         */
        public void backClick(View view) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateView never ran.
        if (collectionSubscription != null) {
            collectionSubscription.unsubscribe();
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).showToolbar();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife fills the annotated fields and DataBindingUtil wraps the same view; both
        // must bind before the load can call listUpdate.
        View view = inflater.inflate(R.layout.collection_fragment_view, container, false);
        ButterKnife.bind(this, view);
        collectionFragmentViewBinding = (CollectionFragmentViewBinding) DataBindingUtil.bind(view);

        // getArguments must be non-null here; a missing key yields 0 from getInt.
        int collectionId = getArguments().getInt(Extra.COLLECTION_ID);
        collectionSubscription = RemoteSketch.INSTANCE.getCollection(getActivity(), collectionId)
                .subscribe(new Action1<SketchCollection>() {
                    @Override
                    public void call(SketchCollection sketchCollection) {
                        // getActivity is checked because the callback can arrive after the
                        // fragment has been detached.
                        if (sketchCollection != null) {
                            listUpdate(sketchCollection);
                        } else if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                });

        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).hideToolbar();
        }

        return view;
    }
}
