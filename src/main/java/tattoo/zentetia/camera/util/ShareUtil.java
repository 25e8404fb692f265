/*
 * Shares or saves a bitmap by writing a watermarked copy to storage and handing it to another app
 * or to the gallery. There are three paths. share(String, Bitmap, Context) checks storage
 * permissions through Dexter, then either saves to the gallery or sends an image intent. The
 * Facebook, Pinterest and Snapchat methods subscribe to prepareImageForSharing, which wraps the
 * RxPermissions request and the file write in an Observable that emits a content URI. The Twitter
 * and WhatsApp methods upload the file and share the returned link instead of the image. All
 * members are static, so no state is shared beyond the Context each call receives.
 */
package tattoo.zentetia.camera.util;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import zentetia.camera.camera.sharing.api.UploadPhotoService;
import zentetia.camera.camera.sharing.api.model.UploadPhotoResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import tattoo.zentetia.R;
import tattoo.zentetia.sharing.SketchInfo;
import tattoo.zentetia.ui.widget.alert.SnackBarNeedPermision;
import tattoo.zentetia.util.ContentUriProvider;
import tattoo.zentetia.util.ImageHelper;
import tattoo.zentetia.util.loger.FBLoger;

public class ShareUtil {
    private static final String TAG = "ShareUtil";
    /**
     * Package names used both to pin share intents to one app and, through
     * getPackageNameForSharingMethod, to test whether that app is installed.
     */
    private static final String FACEBOOK_MESSENGER_PACKAGE = "com.facebook.orca";
    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
    private static final String TWITTER_PACKAGE = "com.twitter.android";
    private static final String INSTA_PACKAGE = "com.instagram.android";
    private static final String PINTEREST_PACKAGE = "com.pinterest";
    private static final String WHATSAPP_PACKAGE = "com.whatsapp";
    /**
     * Sentinel passed as the package argument of share(String, Bitmap, Context) to pick the
     * gallery-save branch instead of an app; it is compared with equals, so any other string is
     * treated as a package name.
     */
    private static final String LOCAL_SAVE = "LOCALSAVE";


    /**
     * Copies the bitmap as a mutable ARGB_8888 bitmap, because a Canvas can draw only into a
     * mutable bitmap; the copy also leaves the caller's bitmap without a watermark. The result is
     * the file that ImageHelper writes under the fixed name ttmp.jpg.
     */
    private static File getShareFile(Context context, Bitmap bitmap) throws IOException {
        Bitmap sharedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        try {
            addWaterMark(sharedBitmap, context);
        } catch (Exception e) {
            // A watermark failure is only logged, and the copy is still saved without the mark.
            Log.e(TAG, "Error while adding waterMark", e);
        } finally {
            // Returning from finally makes the save run whether or not watermarking succeeded.
            return ImageHelper.saveImageToStorage(sharedBitmap, "ttmp.jpg");
        }
    }

    public static void shareToAll(Bitmap bitmap, Context ctx) {
        FBLoger.log(ctx, "SHARE_TO_ALL_APPS");
        // A null package makes the file overload open the system chooser instead of targeting one
        // app.
        share(null, bitmap, ctx);

    }

    /**
     * Goes through the generic Dexter path to the Instagram package without choosing between story
     * and feed; shareInstagram below makes that choice.
     */
    public static void shareInsta(Bitmap bitmap, Context ctx) {
        FBLoger.log(ctx, "SHARE_INSTAGRAM");
        share(INSTA_PACKAGE, bitmap, ctx);
    }

    public static void shareInstagram(Bitmap bitmap, Context ctx, boolean isStory) {
        FBLoger.log(ctx, "SHARE_INSTAGRAM");
        shareToInstagram(bitmap, ctx, isStory);
    }

    /**
     * Uploads the watermarked image and tweets the share URL returned by the service, not the
     * image itself.
     */
    public static void shareTwitter(Bitmap bitmap, final Context ctx, final SketchInfo info) {
        FBLoger.log(ctx, "SHARE_TWITTER");
        prepareFile(bitmap, ctx)
                .flatMap(new Func1<File, Observable<?>>() {
                    @Override
                    public Observable<?> call(File file) {
                        // Without a SketchInfo, a random UUID and tattoo id 0 identify the upload.
                        // The upload subscribes on the computation scheduler, and the observeOn
                        // below moves its result to the main thread so the Toast and startActivity
                        // calls run there.
                        return new UploadPhotoService().uploadPhoto((info != null ? info.getUuid() : UUID.randomUUID()).toString(), (info != null ? info.getTattooId() : 0), file)
                                .subscribeOn(Schedulers.computation());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Emitted items of any other type are ignored, so nothing is shared for
                        // them.
                        if (o instanceof UploadPhotoResponse) {
                            UploadPhotoResponse uploadPhotoResponse = (UploadPhotoResponse) o;
                            try {
                                // If the returned share URL cannot be parsed by URL, the user gets
                                // a short toast instead of a crash.
                                shareLinkToTwitter(new URL(uploadPhotoResponse.getMessage().getShareURL()), ctx);
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                                Toast.makeText(ctx,"Unable to share",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "sharing error", throwable);
                        Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    public static void shareMessanger(Bitmap bitmap, Context ctx) {
        FBLoger.log(ctx, "SHARE_MESSANGER");
        share(FACEBOOK_MESSENGER_PACKAGE, bitmap, ctx);
    }

    /**
     * Draws the watermark drawable in place into the bottom-right corner of the bitmap, scaled to
     * 45% of the destination width with its aspect ratio kept. For a 1000x800 destination and a
     * 400x100 watermark, scale is 0.45*1000/400 = 1.125. That gives a 450x112 watermark (112.5
     * truncated), drawn at x = 550, y = 688. The destination must be mutable.
     */
    private static void addWaterMark(Bitmap destinationBitmap, Context ctx) {
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.watermark);
        // The float literal comes first, so the division happens in floating point and does not
        // truncate when the watermark is wider than the image.
        float scale = 0.45f * destinationBitmap.getWidth() / watermarkBitmap.getWidth();
        int widthW = (int) (watermarkBitmap.getWidth() * scale);
        int heightW = (int) (watermarkBitmap.getHeight() * scale);
        Bitmap scaledWatermark = Bitmap.createScaledBitmap(watermarkBitmap, widthW, heightW, false);
        Canvas canvas = new Canvas(destinationBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Multiplying by 1 leaves the width unchanged, so the watermark's right edge meets the
        // image's right edge.
        int x = destinationBitmap.getWidth() - scaledWatermark.getWidth() * 1;
        int y = destinationBitmap.getHeight() - scaledWatermark.getHeight();
        canvas.drawBitmap(scaledWatermark, x, y, paint);
        // Both watermark bitmaps are recycled once drawn; the destination already holds the
        // pixels, so neither may be used afterwards.
        scaledWatermark.recycle();
        watermarkBitmap.recycle();

    }

    /**
     * Shows the native Facebook share dialog with the watermarked image as a photo and the hashtag
     * string as its caption. Nothing happens when canShow is false. Otherwise
     * prepareImageForSharing requests permissions, writes the file and emits its content URI. An
     * Activity is required because the dialog is built from it.
     */
    public static void shareFacebook(Bitmap bitmap, final Activity ctx, SketchInfo sketchInfo) {
        ShareDialog shareDialog = new ShareDialog(ctx);
        final String hashtag = ctx.getString(R.string.inhunter_hashtag);

        if (ShareDialog.canShow(ShareLinkContent.class)) {
            prepareImageForSharing(bitmap, ctx)
                    .subscribe(new Action1<Uri>() {
                        @Override
                        public void call(Uri uri) {
                            SharePhoto photo = new SharePhoto.Builder()
                                    .setImageUrl(uri)
                                    .setCaption(hashtag)
                                    .build();
                            SharePhotoContent content = new SharePhotoContent.Builder()
                                    .addPhoto(photo).build();
                            // NATIVE mode asks for the installed app's own dialog rather than a
                            // web one.
                            shareDialog.show(content, ShareDialog.Mode.NATIVE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            Log.e(TAG, "sharing error", throwable);
                            Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    public static void sharePinterest(Bitmap bitmap, final Context ctx, SketchInfo info) {
        final String description;
        // The description uses the collection title when SketchInfo carries one; otherwise it
        // falls back to the hashtag string.
        if (info != null && info.getCollectionTitle() != null) {
            description = ctx.getString(R.string.sharing_description, info.getCollectionTitle());
        } else {
            description = ctx.getString(R.string.inhunter_hashtag);
        }
        prepareImageForSharing(bitmap, ctx)
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        // The package restriction sends the image only to Pinterest, and the
                        // description travels in that app's own extra next to the stream.
                        share.setPackage(PINTEREST_PACKAGE);
                        share.setType("image/jpeg");
                        share.putExtra("com.pinterest.EXTRA_DESCRIPTION", description);
                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        ctx.startActivity(share);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "sharing error", throwable);
                        Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the image as an implicit ACTION_SEND and pins it to a matching Snapchat activity when
     * the package manager lists one.
     */
    public static void shareSnapchat(Bitmap bitmap, final Context ctx) {
        Log.d(TAG, "shareSnapchat");
        prepareImageForSharing(bitmap, ctx)
                .subscribe(new Action1<Uri>() {
                    @Override
                    public void call(Uri uri) {
                        Log.d(TAG, "Click");
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        PackageManager pm = ctx.getPackageManager();
                        List<ResolveInfo> lract = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Each activity whose package name contains the Snapchat package
                        // overwrites the class set before it, so the last match in query order
                        // wins. With no match, the intent keeps no component and the system
                        // resolves it.
                        for (final ResolveInfo app : lract) {
                            final ActivityInfo activity = app.activityInfo;
                            final String name = activity.packageName;
                            if (name.contains(SNAPCHAT_PACKAGE)) {
                                final ComponentName componentName = new ComponentName(
                                        activity.packageName,
                                        activity.name);
                                intent.setClassName(componentName.getPackageName(), componentName.getClassName());

                            }
                        }
                        ctx.startActivity(intent);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "sharing error", throwable);
                        Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uses the same upload chain as shareTwitter, including the random UUID and tattoo id 0 when
     * info is null, but sends the share URL to WhatsApp as plain text.
     */
    public static void shareWhatsApp(Bitmap bitmap, final Context ctx, final SketchInfo info) {
        Log.d(TAG, "share WhatsApp");
        prepareFile(bitmap, ctx)
                .flatMap(new Func1<File, Observable<?>>() {
                    @Override
                    public Observable<?> call(File file) {
                        return new UploadPhotoService().uploadPhoto((info != null ? info.getUuid() : UUID.randomUUID()).toString(), (info != null ? info.getTattooId() : 0), file)
                                .subscribeOn(Schedulers.computation());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof UploadPhotoResponse) {
                            UploadPhotoResponse uploadPhotoResponse = (UploadPhotoResponse) o;
                            Intent waIntent = new Intent(Intent.ACTION_SEND);
                            // The literal equals WHATSAPP_PACKAGE.
                            waIntent.setPackage("com.whatsapp");
                            waIntent.putExtra(Intent.EXTRA_TEXT, uploadPhotoResponse.getMessage().getShareURL());
                            waIntent.setType("text/plain");

                            ctx.startActivity(waIntent);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "sharing error", throwable);
                        Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Copies the hashtag to the clipboard, then asks Dexter for both storage permissions before
     * any file work. If any permission is permanently denied, the permission snackbar is shown. A
     * partial grant ends silently. A full grant either saves to the gallery for LOCAL_SAVE, or
     * writes the share file and passes it to the file overload. ctx must be an Activity because
     * the snackbar casts it.
     */
    private static void share(final String pack, final Bitmap bitmap, final Context ctx) {
        ClipboardManager.setClipboard(ctx, ctx.getString(R.string.inhunter_hashtag));
        try {
            Dexter.initialize(ctx);
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if(report.isAnyPermissionPermanentlyDenied())
                    {
                        new SnackBarNeedPermision(ctx,(Activity)ctx,"Storage").showAlert();
                    }
                    else if (!report.areAllPermissionsGranted()) {
                        return;
                    }
                    else {
                        // A null bitmap is only logged to Crashlytics; nothing is saved or shared.
                        if (bitmap == null) {
                            Crashlytics.log(Log.INFO, "Share Util", "BITMAP EMPTY -save image to galery ");
                        } else if (pack != null && pack.equals(LOCAL_SAVE)) {
                            try {
                                // System.nanoTime in the title gives each saved image its own file
                                // name.
                                addImageToGallery("zenteTia" + System.nanoTime(), bitmap, ctx);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(ctx, "Saving error", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            try {
                                // Any failure while writing the file or starting the target app
                                // ends in a generic toast.
                                File imageFilePath = ShareUtil.getShareFile(ctx, bitmap);
                                share(pack, imageFilePath, ctx);

                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ctx, "Sharing error", Toast.LENGTH_SHORT).show();


                            }
                        }
                    }
                }


                // When a rationale is due, the snackbar is shown and the token is cancelled, which
                // ends this request without the system permission dialog.
                @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    new SnackBarNeedPermision(ctx,(Activity)ctx,"Storage").showAlert();

                    token.cancelPermissionRequest();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        } catch (Exception e) {

        }

    }

    /**
     * Maps the written file to a content URI whose FileProvider authority is the package name plus
     * .fileprovider, so receiving apps read it through the provider rather than a file path.
     */
    private static Observable<Uri> prepareImageForSharing(final Bitmap bitmap, final Context ctx) {
        return prepareFile(bitmap, ctx)
                .map(new Func1<File, Uri>() {
                    @Override
                    public Uri call(File file) {
                        return ContentUriProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);
                    }
                });
    }

    /**
     * Turns each result emitted by the RxPermissions storage request into a freshly written share
     * file. Both a null file from getShareFile and an IOException become an error notification, so
     * subscribers see them in their Throwable callback.
     */
    private static Observable<File> prepareFile(final Bitmap bitmap, final Context context) {
        return RxPermissions.getInstance(context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .flatMap(new Func1<Boolean, Observable<File>>() {
                    @Override
                    public Observable<File> call(Boolean aBoolean) {
                        try {
                            File imageFilePath = ShareUtil.getShareFile(context, bitmap);
                            if (imageFilePath != null) {
                                return Observable.just(imageFilePath);
                            } else {
                                return Observable.error(new Throwable("error while processing image"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return Observable.error(e);
                        }
                    }
                });
    }

    /**
     * Requests storage permissions, writes the share file and starts Instagram on the story or
     * feed activity chosen by createInstagramIntent. When no activity resolves the intent, nothing
     * starts and nothing is shown; any exception is only printed.
     */
    private static void shareToInstagram(Bitmap bitmap, final Context context, final Boolean isStory) {
        RxPermissions.getInstance(context)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        try {
                            File imageFilePath = ShareUtil.getShareFile(context, bitmap);

                            Intent shareIntent = createInstagramIntent("image/*", ContentUriProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFilePath), context, isStory);
                            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                                context.startActivity(shareIntent);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("ShareUtils", "Error while requesting permission", throwable);
                    }
                });
    }

    /**
     * Builds an ACTION_SEND limited to the Instagram package. It pins the intent to an activity
     * whose class name contains Story when isStory is set, and to one without Story otherwise. The
     * last matching activity in the query result wins; if none matches, only the package
     * restriction applies.
     */
    private static Intent createInstagramIntent(String type, Uri uri, Context context, Boolean isStory) {
        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.setPackage(INSTA_PACKAGE);


        // Pick the story or the feed activity of Instagram
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> lract = pm.queryIntentActivities(share, PackageManager.MATCH_DEFAULT_ONLY);
        for (final ResolveInfo app : lract) {
            final ActivityInfo activity = app.activityInfo;
            if (isStory) {
                if (activity.name.contains("Story")) {
                    final ComponentName componentName = new ComponentName(
                            activity.packageName,
                            activity.name);
                    share.setClassName(componentName.getPackageName(), componentName.getClassName());
                }
            } else {
                if (!activity.name.contains("Story")) {
                    final ComponentName componentName = new ComponentName(
                            activity.packageName,
                            activity.name);
                    share.setClassName(componentName.getPackageName(), componentName.getClassName());
                }
            }
        }

        return share;
    }

    /**
     * Opens the tweet composer with an image URI attached; the upload flow above uses
     * shareLinkToTwitter instead.
     */
    public static void shareTwitter(Uri uri, Context context) {

        context.startActivity(new TweetComposer.Builder(context)
                .image(uri)
                .createIntent());

    }

    /**
     * Opens the tweet composer prefilled with the link; this is the final step of shareTwitter's
     * upload chain.
     */
    public static void shareLinkToTwitter(URL url, Context context) {

        context.startActivity(new TweetComposer.Builder(context)
                .url(url)
                .createIntent());

    }

    /**
     * Saves a watermarked PNG copy under the public Pictures directory and asks the media scanner
     * to index it so gallery apps list it. Failures inside the try are logged and rethrown as
     * FileNotFoundException with the original cause. Unlike getShareFile, a watermark error here
     * propagates and nothing is saved.
     */
    public static void addImageToGallery(final String title, Bitmap bitmap, Context ctx) throws FileNotFoundException {
        Bitmap sharedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        addWaterMark(sharedBitmap, ctx);

        // Saves under Pictures/ZenteTia. mkdirs' result is not checked, so a missing directory
        // shows up when the stream is opened.
        File storagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/ZenteTia");
        storagePath.mkdirs();
        final File myImage = new File(storagePath, title + ".png");

        FileOutputStream out = new FileOutputStream(myImage);

        try {
            // PNG is lossless, so the quality value 100 does not change the output.
            sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            // Only the watermarked copy is recycled, and only on success; the caller's bitmap
            // stays usable.
            sharedBitmap.recycle();
            MediaScannerConnection.scanFile(ctx, new String[]{myImage.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });

        } catch (Exception e) {
            Log.e(TAG, "Error when saving image to the gallery", e);
            FileNotFoundException error = new FileNotFoundException("Unable to save image");
            error.initCause(e);
            throw error;
        } finally {
            try {
                // Closing again in finally covers the failure path, where the close above may not
                // have run.
                out.close();
            } catch (IOException e) {
                Log.e(TAG, "Error when closing the gallery file", e);
            }
        }
    }


    /**
     * Exposes the file through the FileProvider and routes it. With no package, it goes to the
     * system chooser titled Share to. With a package that has no launch intent, it opens that
     * app's store page through a market URI. Otherwise it goes straight to that package, with read
     * and write grants on the URI.
     */
    private static void share(final String pack, final File file, final Context ctx) {
        Uri fileUri = ContentUriProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", file);

        if (pack == null) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
            ctx.startActivity(Intent.createChooser(shareIntent, "Share to"));
        } else {
            // A package counts as installed here only if it has a launcher entry, the same test
            // isSharingAvailable uses.
            if (ctx.getPackageManager().getLaunchIntentForPackage(pack) == null) {

                Intent i = new Intent(Intent.ACTION_VIEW);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity run even when ctx is not an Activity.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setData(Uri.parse("market://details?id=" + pack));
                ctx.startActivity(i);
            } else {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                share.setPackage(pack);
                ctx.startActivity(share);

            }
        }
    }

    /**
     * Runs the same Dexter permission check as sharing, with LOCAL_SAVE selecting the gallery
     * branch.
     */
    public static void shareSave(Bitmap bitmap, Context ctx) {
        FBLoger.log(ctx, "SAVE");
        share(LOCAL_SAVE, bitmap, ctx);

    }

    /**
     * MORE and LOCKAL need no particular app and always report true; every other method is
     * available only when its mapped package has a launch intent.
     */
    public static boolean isSharingAvailable(ShareMethod method, Context ctx) {
        if (ShareUtil.isDefaultMethod(method)) {
            return true;
        } else {
            return ctx.getPackageManager().getLaunchIntentForPackage(getPackageNameForSharingMethod(method)) != null;
        }
    }

    private static boolean isDefaultMethod(ShareMethod method) {
        return method == ShareMethod.MORE
                || method == ShareMethod.LOCKAL;

    }

    /**
     * Maps each app-backed method to its package, with INSTAGRAM and INSTAGRAM_STORY sharing one.
     * Methods without a case keep the initial value; isSharingAvailable returns before calling
     * this for MORE and LOCKAL.
     */
    private static String getPackageNameForSharingMethod(ShareMethod method) {
        String packageName = "";
        switch (method) {
            case INSTAGRAM:
            case INSTAGRAM_STORY:
                packageName = INSTA_PACKAGE;
                break;
            case SNAPHAT:
                packageName = SNAPCHAT_PACKAGE;
                break;
            case TWITTER:
                packageName = TWITTER_PACKAGE;
                break;
            case FACEBOOK:
                packageName = FACEBOOK_PACKAGE;
                break;
            case FACEBOOK_MESSENGER:
                packageName = FACEBOOK_MESSENGER_PACKAGE;
                break;
            case WHATSAPP:
                packageName = WHATSAPP_PACKAGE;
                break;
            case PINTEREST:
                packageName = PINTEREST_PACKAGE;
                break;

        }
        return packageName;
    }



}
