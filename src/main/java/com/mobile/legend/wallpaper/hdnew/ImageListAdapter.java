/*
 * Turns the items list into views: each position is either an ad slot or a row of up to three
 * wallpaper thumbnails, and b(int) picks which from the position alone. b(ViewGroup, int) inflates
 * a matching holder for that type, and a(holder, position) fills it. Ad positions start a fresh
 * native ad request and put the result into the holder's container; image positions read the row's
 * JSON items and load each thumbnail. A tap on a thumbnail calls openPreview, which opens a
 * WallpaperPreviewFragment with the clicked image, the shared imageIds array and a one-based
 * position derived from the row index. populateAppInstallAd and populateContentAd copy an ad's
 * assets into its inflated view.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.content.Context;
import android.support.v4.a.l;
import android.support.v4.a.u;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mobile.legend.wallpaper.hdnew.imageloader.ImageLoader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListAdapter extends RecyclerView.a<RecyclerView.w>{

    private final Context context;
    /**
     * One entry per list position. Entries at non-ad positions are cast to ImageRow when bound,
     * while entries at ad positions are never read, yet each ad position still needs an entry for
     * the count to match.
     */
    private final List<Object> items;
    /**
     * Handed whole to every preview. For the preview's next and back buttons to step from the
     * clicked picture, the entry at row index * 3 + slot (slot 0 to 2) must be that picture's
     * pic_full value.
     */
    private final String[] imageIds;

    public ImageListAdapter(Context context, List<Object> items, String[] imageIds) {
        this.imageIds = imageIds;
        this.context = context;
        this.items = items;
    }

    // item count
    @Override
    public int a() {
        // Counts ad positions too, since b(int) decides the type from the position and items must
        // have an entry for each.
        return items.size();
    }

    // get item type tro check wether it is ad or image
    @Override
    public int b(int position) {
        // Every adSpacing-th position, starting at 0, is type 1 (ad); the others are 0. With
        // adSpacing 5, positions 0, 5 and 10 are ads and 1 to 4 are image rows. adSpacing must not
        // be 0, or the modulo throws ArithmeticException.
        return position % AppConfig.adSpacing == 0 ? 1 : 0;
    }

    // creates the view holder for the given item type
    @Override
    public RecyclerView.w b(ViewGroup parent, int viewType) {
        RecyclerView.w viewHolder;
        View view;
        // Only 1 maps to the ad holder; any other value, including 0, gets an image row holder.
        switch (viewType) {
            case 1:
                // The ad layout must contain R.id.native_ads, which NativeAdViewHolder looks up in
                // its constructor.
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.activity_loading, parent, false);
                viewHolder = new NativeAdViewHolder(view);
                break;
            default:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.content_main_adapter, parent, false);
                viewHolder = new ImageRowViewHolder(view);
                break;
        }
        return viewHolder;
    }


    // binds a native ad or a row of three images to the view holder
    @Override
    public void a(final RecyclerView.w viewHolder, int position) {
        // Calls b(int) again instead of reading the holder's type, so the cast below matches only
        // because b(ViewGroup, int) was given that same type for this position.
        switch (b(position)) {
            case 1:
                final NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) viewHolder;

                // Each bind of an ad position builds a new request, so scrolling an ad slot back
                // into view asks for a fresh ad instead of reusing the earlier one.
                b_2.a builder = new b_2.a(context, ClassFunction.getAdNat());

                builder.a(new com.google.android.gms.ads.formats.e.a() {
                    @Override
                    public void a(com.google.android.gms.ads.formats.e ad) {
                        NativeAppInstallAdView adView;
                        try {
                            // Inflated with attachToRoot false so the view is filled first and
                            // then added by hand below.
                            adView = (NativeAppInstallAdView) LayoutInflater.from(context).inflate(R.layout.ad_app_install, nativeAdViewHolder.nativeAdsContainer, false);

                            MediaView mediaView = adView.findViewById(R.id.appinstall_media);
                            // Register the view used for each individual asset.
                            adView.setMediaView(mediaView);
                            adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
                            adView.setBodyView(adView.findViewById(R.id.appinstall_body));
                            adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
                            adView.setPriceView(adView.findViewById(R.id.appinstall_price));
                            adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
                            adView.setStoreView(adView.findViewById(R.id.appinstall_store));

                            NativeAppInstallAdView nativeAppInstallAdView = populateAppInstallAd(ad, adView);
                            // Clearing first keeps a single ad in the container, even when the
                            // holder was recycled from another ad position.
                            nativeAdViewHolder.nativeAdsContainer.removeAllViews();
                            nativeAdViewHolder.nativeAdsContainer.addView(nativeAppInstallAdView);


                        } catch (Exception e) {
                            // Any failure while inflating or filling leaves the container as it
                            // was.
                            return;
                        }
                    }
                });

                // Second ad format: the same steps as above, but with the ad_content layout and
                // its own set of asset views.
                builder.a(new com.google.android.gms.ads.formats.f.a() {
                    @Override
                    public void a(com.google.android.gms.ads.formats.f ad) {
                        NativeContentAdView adView;
                        try {
                            adView = (NativeContentAdView) LayoutInflater.from(context).inflate(R.layout.ad_content, nativeAdViewHolder.nativeAdsContainer, false);
                            adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                            adView.setImageView(adView.findViewById(R.id.contentad_image));
                            adView.setBodyView(adView.findViewById(R.id.contentad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                            adView.setLogoView(adView.findViewById(R.id.contentad_logo));
                            adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
                            NativeContentAdView nativeContentAdView = populateContentAd(ad, adView);
                            nativeAdViewHolder.nativeAdsContainer.removeAllViews();
                            nativeAdViewHolder.nativeAdsContainer.addView(nativeContentAdView);

                        } catch (Exception e) {
                            return;
                        }
                    }
                });

                // On a failed request the container is emptied, so a recycled holder does not keep
                // showing the ad of an earlier position.
                builder.a(new com.google.android.gms.ads.a_2() {
                    @Override
                    public void a(int errorCode) {
                        // handle error
                        nativeAdViewHolder.nativeAdsContainer.removeAllViews();
                    }
                }).a().a(ClassFunction.createAdRequest());

                break;
            default:
                ImageRowViewHolder imageRowViewHolder = (ImageRowViewHolder) viewHolder;
                // A non-ad position must hold an ImageRow, or this cast throws ClassCastException.
                ImageRow row = (ImageRow) items.get(position);
                JSONArray listItem = row.getItems();
                // Three images per row give one-based positions idBase + 1 to idBase + 3. Row
                // index 2 gives 7, 8 and 9, and the preview subtracts one to reach imageIds[6],
                // [7] and [8].
                final int idBase = row.getIndex() * 3;
                // A row can hold fewer than three items; the slots past them are cleared, since a
                // recycled holder may still hold another row's images and clicks there.
                ImageView[] slots = {imageRowViewHolder.firstImage, imageRowViewHolder.secondImage, imageRowViewHolder.thirdImage};
                for (int i = listItem.length(); i < slots.length; i++) {
                    slots[i].setImageDrawable(null);
                    slots[i].setOnClickListener(null);
                }
                // A JSONException, such as a missing pic_full or title, ends the loop, and slots
                // filled before it stay as set.
                try {
                    for(int i = 0; i < listItem.length(); i++){
                        JSONObject item = listItem.getJSONObject(i);
                        
                        // Only indices 0 to 2 map to a slot; any item past the third is read but
                        // not shown.
                        if(i==0){
                            // Copied into final locals so the click handler opens the values from
                            // this bind, not those of a later row bound into the same holder.
                            final String picFull = item.getString("pic_full");
                            final String title = item.getString("title");

                            ImageLoader imageLoader = new ImageLoader(context);
                            // Thumbnails use size 100, against 400 and 300 in the preview
                            // fragment.
                            imageLoader.size = 100;
                            // The URL is getUrlList() followed by the pic_full value and a .jpg
                            // suffix; the preview builds its URLs the same way.
                            imageLoader.load(ClassFunction.getUrlList()+item.getString("pic_full")+".jpg", imageRowViewHolder.firstImage);
                            imageRowViewHolder.firstImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPreview(picFull, title, idBase + 1);
                                }
                            });
                        }
                        
                        // Same steps for the second slot, passing position idBase + 2.
                        if(i==1){
                            final String picFull = item.getString("pic_full");
                            final String title = item.getString("title");

                            ImageLoader imageLoader = new ImageLoader(context);
                            imageLoader.size = 100;
                            imageLoader.load(ClassFunction.getUrlList()+item.getString("pic_full")+".jpg", imageRowViewHolder.secondImage);
                            imageRowViewHolder.secondImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPreview(picFull, title, idBase + 2);
                                }
                            });
                        }
                        
                        // Same steps for the third slot, passing position idBase + 3.
                        if(i==2){
                            final String picFull = item.getString("pic_full");
                            final String title = item.getString("title");

                            ImageLoader imageLoader = new ImageLoader(context);
                            imageLoader.size = 100;
                            imageLoader.load(ClassFunction.getUrlList()+item.getString("pic_full")+".jpg", imageRowViewHolder.thirdImage);
                            imageRowViewHolder.thirdImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openPreview(picFull, title, idBase + 3);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {

                }

                break;
        }
    }

    
     /**
     *
     * Method start preview image
     *
     **/

    public void openPreview(String imageId, String title, int idx){
        // context must be an instance of l, or this cast throws ClassCastException.
        u fragmentTransaction = ((l)context).e().a();
        // imageId is the pic_full value shown first, and idx is one-based; the fragment turns it
        // into its starting index into imageIds.
        WallpaperPreviewFragment fragment = new WallpaperPreviewFragment(imageId, title, imageIds, idx);
        // The preview goes into R.id.fragment_container, so the hosting layout must contain that
        // id.
        fragmentTransaction.a(R.id.fragment_container, fragment);
        fragmentTransaction.a((String) null);
        fragmentTransaction.b();
    }



    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link com.google.android.gms.ads.formats.e}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private NativeAppInstallAdView populateAppInstallAd(com.google.android.gms.ads.formats.e nativeAppInstallAd, NativeAppInstallAdView adView) {
        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.e().a());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.f());

        // Missing optional assets are made INVISIBLE rather than GONE, so they keep their space in
        // the layout; each present one is made VISIBLE explicitly.
        if (nativeAppInstallAd.i() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.i());
        }

        if (nativeAppInstallAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.h());
        }

        // The rating is set before the bar is shown, and a null rating hides the bar.
        if (nativeAppInstallAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAppInstallAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);
        // Returns the same view it was given, now filled, for the caller to add to its container.
        return adView;
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link com.google.android.gms.ads.formats.f}.
     *
     * @param nativeContentAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private NativeContentAdView populateContentAd(com.google.android.gms.ads.formats.f nativeContentAd, NativeContentAdView adView) {
        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.f());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.g());

        // Only the first image is shown; with an empty list the image view keeps whatever the
        // layout gave it.
        List<com.google.android.gms.ads.formats.b.a> images = nativeContentAd.c();

        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).a());
        }

        // Some aren't guaranteed, however, and should be checked.
        com.google.android.gms.ads.formats.b.a logoImage = nativeContentAd.e();

        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.a());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);
        return adView;
    }

    /**
     * Describes an image list item.
     */
    public class ImageRowViewHolder extends RecyclerView.w {

        /**
         * Looked up once when the holder is created, so binding only sets images and listeners on
         * these three views.
         */
        private ImageView firstImage;
        private ImageView secondImage;
        private ImageView thirdImage;
        
        ImageRowViewHolder(View v) {
            super(v);
            firstImage = v.findViewById(R.id.pic1);
            secondImage = v.findViewById(R.id.pic2);
            thirdImage = v.findViewById(R.id.pic3);
        }
    }

    /**
     * Describes an AdMob's ad list item.
     */
    public class NativeAdViewHolder extends RecyclerView.w {
        /**
         * Emptied and refilled each time an ad for this holder loads, and emptied when its request
         * fails.
         */
        private LinearLayout nativeAdsContainer;

        NativeAdViewHolder(View v) {
            super(v);
            nativeAdsContainer = v.findViewById(R.id.native_ads);
        }
    }
}
