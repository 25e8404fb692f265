/*
 * Shares or saves a bitmap after stamping a scaled watermark in its bottom-right corner. Each
 * public entry logs an event and calls share(String, Bitmap, Context). That method copies a
 * hashtag to the clipboard and asks Dexter for read and write storage permission. Only when both
 * are granted does it either write the image into Pictures/ZenteTia (LOCAL_SAVE) or save a
 * watermarked PNG and pass it to share(String, File, Context). That overload opens a chooser, the
 * installed target app, or the target's market page. Watermarking always works on a mutable
 * ARGB_8888 copy, so the caller's bitmap is not drawn on.
 */
package zentetia.camera.camera.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.zentetia.app.ui.widget.alert.SnackBarNeedPermision;
import com.zentetia.app.util.ContentUriProvider;
import com.zentetia.app.util.helper.ImageHelper;
import com.zentetia.app.util.loger.FBLoger;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import zentetia.inkhunterreleasecamera.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ShareUtil {

    /**
     * Draws onto imkSrc in place, so imkSrc must be mutable; both callers pass a fresh copy. The
     * watermark is scaled uniformly so its width is 45% of the image width. For a 1000 px wide
     * image and a 200x100 watermark, scale is 450/200 = 2.25, giving a 450x225 watermark drawn at
     * (550, height - 225).
     */
    private static void addWaterMark(Bitmap imkSrc, Context ctx) {
        Bitmap watermark = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.watermark);


        // target watermark width: 45% of the image width
        float centerX = (imkSrc.getWidth() * .45f);


        float scale = centerX / watermark.getWidth();


        // calculate the scaled height and width for the watermark
        int scaleHeight = (int) (watermark.getHeight() * scale);
        int scaleWidth = (int) (watermark.getWidth() * scale);


        // Passing false skips bilinear filtering while scaling; the Paint below filters only the
        // final draw onto the canvas.
        Bitmap scaledWatermark = Bitmap.createScaledBitmap(watermark, scaleWidth, scaleHeight, false);


        // create a canvas object using the bitmap above
        Canvas canvas = new Canvas(imkSrc);


        // bitmap filtering for the scaled watermark
        Paint color = new Paint(Paint.FILTER_BITMAP_FLAG);
        // draw the watermark in the bottom-right corner
        canvas.drawBitmap(scaledWatermark, imkSrc.getWidth() - scaledWatermark.getWidth(), imkSrc.getHeight() - scaledWatermark.getHeight(), color);

        // Both temporary bitmaps are recycled once drawn; the pixels now live in imkSrc.
        scaledWatermark.recycle();
        watermark.recycle();
    }


    /**
     * Any Throwable from watermarking, including OutOfMemoryError, is swallowed, and the copy is
     * saved unmarked. Every call passes the same name, ttmp.png.
     */
    private static File getShareFile(Context ctx, Bitmap imkSrc) throws IOException {

        Bitmap target = imkSrc.copy(Bitmap.Config.ARGB_8888, true);
        try {
            addWaterMark(target, ctx);
        } catch (Throwable e) {
            // save the image without the watermark
        }

        return ImageHelper.saveImageToStorage(target, "ttmp.png");
    }

    /**
     * Passes a null package, which share(String, File, Context) turns into the system chooser.
     */
    public static void shareToAll(Bitmap imkSrc, Context ctx) {
        FBLoger.log(ctx, "SHARE_TO_ALL_APPS");
        share(null, imkSrc, ctx);
    }

    public static void shareInsta(Bitmap imkSrc, Context ctx) {
        FBLoger.log(ctx, "SHARE_INSTAGRAM");
        share(INSTA_PACKAGE, imkSrc, ctx);
    }

    public static void shareTwitter(Bitmap imkSrc, Context ctx) {
        FBLoger.log(ctx, "SHARE_TWITTER");
        share(TWITTER_PACKAGE, imkSrc, ctx);
    }


    public static void shareMessanger(Bitmap imkSrc, Context ctx) {
        FBLoger.log(ctx, "SHARE_MESSANGER");
        share(FACEBOOK_PACKAGE, imkSrc, ctx);
    }

    /**
     * The package names both restrict the ACTION_SEND target and build the market link. LOCAL_SAVE
     * is a sentinel that share() tests for instead of a real package.
     */
    public static final String INSTA_PACKAGE = "com.instagram.android";
    public static final String TWITTER_PACKAGE = "com.twitter.android";
    public static final String FACEBOOK_PACKAGE = "com.facebook.orca";
    public static final String LOCAL_SAVE = "LOCALSAVE";


    /**
     * Runs asynchronously: the outcome arrives through the Dexter listener, so callers return
     * before anything is saved or sent. ctx is cast to Activity inside the listener, so it must be
     * an Activity.
     */
    private static void share(final String pack, final Bitmap imkSrc, final Context ctx) {

        // The hashtag is copied up front, even when permissions are then refused or the bitmap is
        // null.
        ClipboardManager.setClipboard(ctx, ctx.getString(R.string.inhunter_hashtag));

        try {
            Dexter.initialize(ctx);
            Dexter.checkPermissions(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {

                    // A permanent denial shows the storage snackbar; an ordinary denial returns
                    // below with no feedback.
                    if (report.isAnyPermissionPermanentlyDenied()) {
                        SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(ctx, (Activity) ctx, "Storage");
                        snackBarNeedPermision.showAlert();
                        return;
                    }

                    if (!report.areAllPermissionsGranted()) {
                        return;
                    }

                    if (imkSrc == null) {
                        Crashlytics.log(Log.INFO, "Share Util", "BITMAP EMPTY -save image to galery ");
                        return;
                    }

                    // pack is null for shareToAll, so the null test keeps that case away from
                    // equals and sends it on to the chooser. System.nanoTime makes each gallery
                    // name distinct, e.g. zenteTia123456789.png.
                    if (pack != null && pack.equals(LOCAL_SAVE)) {
                        try {
                            addImageToGallery("zenteTia" + System.nanoTime(), imkSrc, ctx);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        return;
                    }

                    try {
                        // Any failure while saving or launching, including no activity for the
                        // intent, is caught and only printed.
                        File f = getShareFile(ctx, imkSrc);
                        share(pack, f, ctx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    SnackBarNeedPermision snackBarNeedPermision = new SnackBarNeedPermision(ctx, (Activity) ctx, "Storage");
                    snackBarNeedPermision.showAlert();
                    token.cancelPermissionRequest();
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike getShareFile, a watermark failure here propagates to the caller. The file goes to
     * Pictures/ZenteTia and is then media-scanned so gallery apps list it. Only a failure to open
     * the file is thrown; errors after that are swallowed.
     */
    public static void addImageToGallery(final String imgName, Bitmap bm, final Context context) throws FileNotFoundException {
        Bitmap target = bm.copy(Bitmap.Config.ARGB_8888, true);
        addWaterMark(target, context);


        // mkdirs creates the folder if it is absent. Its result is not checked, so an unusable
        // folder surfaces as FileNotFoundException when the stream opens.
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/ZenteTia").toString();
        File myDir = new File(root);
        myDir.mkdirs();
        String fname = imgName + ".png";
        File file = new File(myDir, fname);
        FileOutputStream out = new FileOutputStream(file);
        try {

            // The quality value 100 is ignored for PNG, which is lossless.
            target.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
            target.recycle();
            // The scan adds the file to the media store; the callback only logs the path and URI.
            MediaScannerConnection.scanFile(context,
                    new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        } catch (Exception e) {
        } finally {
            try {
                out.close();
            } catch (IOException e) {
            }
        }
    }


    /**
     * The file is exposed as a content URI under the app's own authority (package name +
     * .fileprovider), not as a file path.
     */
    private static void share(String pack, File f, Context ctx) {
        Uri fileUri = ContentUriProvider.getUriForFile(ctx, ctx.getPackageName() + ".fileprovider", f);
        if (pack == null) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, fileUri);
            ctx.startActivity(Intent.createChooser(intent, "Share to"));
            return;
        }
        Intent launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(pack);
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; the user is then sent to its market page.
        if (launchIntent == null) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            marketIntent.setData(Uri.parse("market://details?id=" + pack));
            ctx.startActivity(marketIntent);
        } else {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("image/*");
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The grant flags let the receiving app open the content URI without holding storage
            // permission itself.
            i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            i.putExtra(Intent.EXTRA_STREAM, fileUri);
            i.setPackage(pack);
            ctx.startActivity(i);
        }
    }

    /**
     * Saves to the gallery instead of sharing, by passing the LOCAL_SAVE sentinel through the same
     * permission flow.
     */
    public static void shareSave(Bitmap imkSrc, Context ctx) {

        FBLoger.log(ctx, "SAVE");
        share(LOCAL_SAVE, imkSrc, ctx);

    }
}
