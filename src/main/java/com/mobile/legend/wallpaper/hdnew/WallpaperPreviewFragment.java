/*
 * Shows one wallpaper at a time, lets the user step through the shared imageIds list, saves the
 * shown image to external storage and then hands the saved file to a system chooser. The
 * constructor packs its arguments into a bundle that a(...) reads back when it builds the view.
 * a(...) also sets up a banner that showBanner replaces with a Banner when loading fails.
 * switchImage moves a zero-based index with wrap-around, and on every third switch loadNativeAd
 * shows native ads in place of the preview. Saving runs SaveImageTask, and the save button's text
 * carries the state from the download to the next click.
 */
package com.mobile.legend.wallpaper.hdnew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.a.k;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.mobile.legend.wallpaper.hdnew.imageloader.ImageLoader;
import com.startapp.android.publish.ads.banner.Banner;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Lint suppression is needed because the fragment keeps a constructor with arguments; it hands
 * them on in the arguments bundle, and the no-argument constructor lets the framework restore it.
 */
@SuppressLint("ValidFragment")
public class WallpaperPreviewFragment extends k {

    /**
     * The pic_full value passed in; it is loaded first and becomes the first currentId.
     */
    String imageId; // image id 
    String title; // image title

    /**
     * Folder for saved images; downloadImage sets it before the task starts, and the task and its
     * onPostExecute read it.
     */
    String saveDir;
    /**
     * Written on the background thread in doInBackground, which hands it to onPostExecute, and
     * read later on the UI thread by the "set as" click.
     */
    String savedPath;
    
    /**
     * Id of the image now shown. switchImage updates it, the save click builds the URL and file
     * name from it, and onPostExecute compares the saved path against it.
     */
    String currentId; // current image id
    /**
     * Zero-based position in imageIds, moved by switchImage.
     */
    int index; // displayed image index

    String[] imageIds;
    ImageView previewView;
    LinearLayout nativeAdCover;

    ViewGroup adContainer;
    /**
     * Number of switches so far; switchImage uses it to trigger ads on every third switch.
     */
    int clickCount = 0;
    /**
     * A single slot, filled in a(...) with R.id.native_ads; loadNativeAd indexes into it.
     */
    ViewGroup[] nativeAdContainers = new ViewGroup[1];

    Activity activity;
    Button saveButton;

    public WallpaperPreviewFragment(){
    }

    /**
     * Only stores the values in the arguments bundle. The fields are filled from it in a(...), so
     * they stay null until the view is created.
     */
    public WallpaperPreviewFragment(String imageId, String title, String[] imageIds, int index){
        Bundle arguments = new Bundle();
        arguments.putString("imageId", imageId);
        arguments.putString("title", title);
        arguments.putStringArray("imageIds", imageIds);
        arguments.putInt("index", index);
        setArguments(arguments);
    }
    
    // creates the preview view
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Kept for the later clicks, image loaders, ads and the save task.
        activity = i();
        imageId = getArguments().getString("imageId");
        title = getArguments().getString("title");
        imageIds = getArguments().getStringArray("imageIds");
        // openPreview passes a one-based position (row index * 3 + slot + 1); subtracting one
        // gives the array index, so 9 becomes imageIds[8].
        index = getArguments().getInt("index") - 1;

        View view = inflater.inflate(R.layout.content_preview, container, false);
        ClassFunction.requestStoragePermission(activity);

        previewView = view.findViewById(R.id.image_prev);
        ImageView backButton = view.findViewById(R.id.btn_back);
        ImageView nextButton = view.findViewById(R.id.btn_next);
        // Get the container for our AdMob's ad in our layout
        nativeAdContainers[0] = view.findViewById(R.id.native_ads);
        nativeAdCover = view.findViewById(R.id.native_ads_cover);
        // The ad cover starts hidden; loadNativeAd shows it over the preview and switchImage hides
        // it again.
        nativeAdCover.setVisibility(View.GONE);
        //load ads
        adContainer = view.findViewById(R.id.adView);
        final com.google.android.gms.ads.e adView = new com.google.android.gms.ads.e(activity);
        adView.setAdSize(com.google.android.gms.ads.d.g);
        adView.setAdUnitId(ClassFunction.getAdBan());
        adView.a(ClassFunction.createAdRequest());
        adView.setAdListener(new com.google.android.gms.ads.a_2() {
            @Override
            public void a() {
                // The banner is added to the layout only once it has loaded, so the slot stays
                // empty until then.
                adContainer.addView(adView);
            }

            @Override
            public void a(int errorCode) {
                // On failure, showBanner clears the slot and puts a Banner there instead.
                showBanner(adContainer);
            }
        });
        ClassFunction.initAds(this.activity);

        ImageLoader imageLoader = new ImageLoader(this.activity);
        imageLoader.size = 400;
        // The first picture is loaded from imageId; imageIds[index] is used only once the user
        // switches.
        imageLoader.load(ClassFunction.getUrlList()+imageId+".jpg", previewView);

        currentId = imageId;

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchImage("min");
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switchImage("plus");
            }
        });

        saveButton = view.findViewById(R.id.btn_save);
        saveButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The button text is the state. "set as" appears only after onPostExecute has
                // saved the image still shown, and switchImage resets the text to "Save". Any
                // other text, including the loading and saving texts, starts a download of
                // currentId.
                if(saveButton.getText().toString().equals("set as")){
                    // show set as system's wallpaper picker
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // savedPath is the file written by the latest finished download.
                    intent.setDataAndType(Uri.fromFile(new File(savedPath)), "image/jpeg");
                    activity.startActivity(Intent.createChooser(intent, "Set as:"));
                }else {
                    //download image
                    downloadImage(ClassFunction.getUrlList() + currentId + ".jpg", currentId + ".jpg");
                }
            }
        });
        return  view;
    }

    public void showBanner(ViewGroup adContainer){
        // Removes whatever was there, a loaded banner or an earlier Banner, so one ad shows at a
        // time.
        adContainer.removeAllViews();

        Banner startAppBanner = new Banner(activity);
        RelativeLayout.LayoutParams bannerParameters =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        adContainer.addView(startAppBanner, bannerParameters);
    }
    
     /**
     *
     * Method to switch images previous or next
     * @param switchTo
     **/

    public void switchImage(String switchTo){
        // A switch always brings the preview back in place of any native ad cover.
        nativeAdCover.setVisibility(View.GONE);
        previewView.setVisibility(View.VISIBLE);
        if (switchTo.equals("plus")){
            index = index+1;
            // Wraps past the ends: with 10 ids, plus from 9 gives 0 and min from 0 gives 9. Any
            // other switchTo value keeps the index but still counts a click and reloads the image.
            if(index > imageIds.length -1){
                index = 0;
            }
        }
        if (switchTo.equals("min")){
            index = index-1;
            if(index < 0){
                index = imageIds.length -1;
            }
        }

        // Tests the count before incrementing it, so the 3rd, 6th and 9th switches (clickCount 2,
        // 5, 8) refresh the banner and load a native ad into containers[0].
        if ((clickCount+1) % 3 == 0){
            showBanner(adContainer);
            loadNativeAd(nativeAdContainers, 0, 1);
        }
        clickCount++;

        ImageLoader imageLoader = new ImageLoader(activity);
        // Size 300 here, against 400 for the first preview.
        imageLoader.size = 300;
        String urlImage = ClassFunction.getUrlList() + imageIds[index] + ".jpg";
        imageLoader.load(urlImage, previewView);
        // currentId follows the switch, so the next save targets the image now shown.
        currentId = imageIds[index];

        // Any earlier "set as" state referred to the previous image, so the button goes back to
        // "Save".
        saveButton.setText("Save");
    }

    /**
     *
     * Method to download image and store to local storage using AsyncTask
     * 
     **/

    public void downloadImage(String urlPath, String fileName){
        
        // Folder SCWallpaper under the external storage root; mkdir creates only that last level.
        saveDir = Environment.getExternalStorageDirectory() + "/SCWallpaper";

        File dir = new File(saveDir);
        if (!dir.exists()){
            dir.mkdir();
        }

        // Arguments are read as params[0] = URL and params[1] = file name.
        new SaveImageTask().execute(urlPath, fileName);
    }
    
    /*
     * Method to download image and display progress using AsyncTask
     * 
     **/
    
    class SaveImageTask extends AsyncTask<String, String, String> {
        
        /**
         * Before starting background thread
         * Show loading text on the save button
         * */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            saveButton.setText("loading...");
        }

        /**
         * Downloading file in background thread
         * */
        @Override
        protected String doInBackground(String... params) {
            int count;
            try {
                // params[0] is the full image URL and params[1] the file name, as passed by
                // downloadImage.
                URL url = new URL(params[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // getting file length
                int lengthOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(url.openStream(), 8192);
                // Output stream to write file

                savedPath = saveDir + "/" + params[1];

                // The file is created in saveDir, which downloadImage prepared before execute.
                OutputStream output = new FileOutputStream(savedPath);
                byte data[] = new byte[1024];

                // A long keeps total * 100 from overflowing: 30,000,000 bytes times 100 is beyond
                // the int range.
                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // publishing the progress when the length is known....
                    // After this onProgressUpdate will be called
                    if (lengthOfFile > 0) {
                        // Percent of the known length, so 51,200 of 204,800 bytes gives 25.
                        // getContentLength returns -1 when the length is unknown, and the check
                        // above then skips progress.
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                    }

                    // writing data to output url file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();
                // The path reaches onPostExecute on the UI thread.
                return savedPath;

            } catch (Exception e){
            }
            // No path tells onPostExecute that the download failed.
            return null;
        }

        /**
         * Updating progress text
         * */
        @Override
        protected void onProgressUpdate(String... progress) {
            // Set progress percentage
            saveButton.setText("saving ("+progress[0]+"%)");
        }

        /**
         * After completing background task
         * Let the media scanner pick up the file and offer "set as"
         * **/
        @Override
        protected void onPostExecute(String filePath) {
            // A failed download leaves the button offering the download again.
            if (filePath == null) {
                saveButton.setText("Save");
                return;
            }

            // Tells the media scanner about the new file so gallery apps can list it.
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));

            // Switches the button into the "set as" state checked in the click handler, unless
            // another image is shown by now.
            saveButton.setText(filePath.equals(saveDir + "/" + currentId + ".jpg") ? "set as" : "Save");

            ClassFunction.showAdIfDue(activity);
        }

    }

    /* 
     * Methods below to show native ads
     * 
     *
     */

    private void loadNativeAd(final ViewGroup[] containers, final int index, final int limit) {

        // Showing ads hides the preview until the next switchImage call.
        nativeAdCover.setVisibility(View.VISIBLE);
        previewView.setVisibility(View.GONE);

        // A Loading... label fills the container until an ad arrives. The error listener does
        // nothing, so after a failed request the label stays until switchImage hides the cover.
        containers[index].removeAllViews();
        TextView lblPlaceholder = new TextView(activity);
        lblPlaceholder.setText("Loading...");
        lblPlaceholder.setTextColor(Color.WHITE);
        lblPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        lblPlaceholder.setGravity(Gravity.CENTER);
        lblPlaceholder.setPadding(10,10,10,10);
        containers[index].addView(lblPlaceholder);
        // From switchImage the call is (index 0, limit 1), so the request is made for
        // containers[0].
        if (index < limit) {
            b_2.a builder = new b_2.a(activity, ClassFunction.getAdNat());

            builder.a(new com.google.android.gms.ads.formats.e.a() {
                @Override
                public void a(com.google.android.gms.ads.formats.e ad) {
                    NativeAppInstallAdView adView;
                    try {
                        adView =
                                (NativeAppInstallAdView) LayoutInflater.from(WallpaperPreviewFragment.this.h())
                                        .inflate(R.layout.ad_app_install, containers[index], false);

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
                        populateAppInstallAd(ad, adView);

                        // The placeholder is swapped for the filled ad, and the current image is
                        // then added beneath it.
                        containers[index].removeAllViews();
                        containers[index].addView(adView);

                        // show image from image list
                        ImageView mImage = createImageView();
                        ImageLoader imageLoader = new ImageLoader(activity);
                        imageLoader.size = 300;
                        // The parameter index shadows the field, so the field is named explicitly
                        // to pick the image now shown.
                        String urlImage = ClassFunction.getUrlList() + imageIds[ WallpaperPreviewFragment.this.index ] + ".jpg";
                        imageLoader.load(urlImage, mImage);
                        containers[index].addView(mImage);

                        // After a loaded ad, the method calls itself for the next index with limit
                        // 3.
                        loadNativeAd(nativeAdContainers, index + 1, 3);
                    } catch (Exception e) {
                    }
                }
            });

            // Same steps for the content ad format, with the ad_content layout.
            builder.a(new com.google.android.gms.ads.formats.f.a() {
                @Override
                public void a(com.google.android.gms.ads.formats.f ad) {
                    NativeContentAdView adView;
                    try {
                        adView =
                                (NativeContentAdView) LayoutInflater.from(WallpaperPreviewFragment.this.h())
                                        .inflate(R.layout.ad_content, containers[index], false);
                        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
                        adView.setImageView(adView.findViewById(R.id.contentad_image));
                        adView.setBodyView(adView.findViewById(R.id.contentad_body));
                        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
                        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
                        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
                        populateContentAd(ad, adView);

                        containers[index].removeAllViews();
                        containers[index].addView(adView);

                        // show image from image list
                        ImageView mImage = createImageView();
                        ImageLoader imageLoader = new ImageLoader(activity);
                        imageLoader.size = 300;
                        String urlImage = ClassFunction.getUrlList() + imageIds[ WallpaperPreviewFragment.this.index ] + ".jpg";
                        imageLoader.load(urlImage, mImage);
                        containers[index].addView(mImage);

                        loadNativeAd(nativeAdContainers, index + 1, 3);
                    } catch (Exception e) {
                    }
                }
            });

            builder.a(new com.google.android.gms.ads.a_2() {
                @Override
                public void a(int errorCode) {
                }
            }).a().a(ClassFunction.createAdRequest());

        }
    }

    /**
     * Full width with height fitted to the picture, for the image placed under a native ad.
     */
    public ImageView createImageView(){
        ImageView mImage = new ImageView(activity);
        mImage.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return mImage;
    }


    /**
     * Populates a {@link NativeAppInstallAdView} object with data from a given
     * {@link com.google.android.gms.ads.formats.e}.
     *
     * @param nativeAppInstallAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    private NativeAppInstallAdView populateAppInstallAd(
            com.google.android.gms.ads.formats.e nativeAppInstallAd, NativeAppInstallAdView adView) {
        // Some assets are guaranteed to be in every NativeAppInstallAd.
        ((ImageView) adView.getIconView()).setImageDrawable(
                nativeAppInstallAd.e().a());
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.b());
        ((TextView) adView.getBodyView()).setText(nativeAppInstallAd.d());
        ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.f());


        // Same filling as ImageListAdapter.populateAppInstallAd. loadNativeAd ignores the return
        // value, since the given view is filled in place.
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
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAppInstallAd);

        return adView;
    }

    /**
     * Populates a {@link NativeContentAdView} object with data from a given
     * {@link com.google.android.gms.ads.formats.f}.
     *
     */
    private NativeContentAdView populateContentAd(com.google.android.gms.ads.formats.f nativeContentAd, NativeContentAdView adView) {
        // Some assets are guaranteed to be in every NativeContentAd.
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.b());
        ((TextView) adView.getBodyView()).setText(nativeContentAd.d());
        ((TextView) adView.getCallToActionView()).setText(nativeContentAd.f());
        ((TextView) adView.getAdvertiserView()).setText(nativeContentAd.g());

        // Only the first image is shown; with an empty list the image view keeps its layout
        // default.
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
}
