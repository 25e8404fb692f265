/*
 * Lets the user get a bitmap from a gallery pick or a camera shot. getPickImageIntent builds one
 * chooser over every activity that handles either action and points camera apps at a fixed temp
 * file in the external cache dir. After the activity returns, getImageFromResult decides which
 * source was used and decodes at the coarsest sample size that still meets minWidthQuality. It
 * then rotates by the angle from EXIF data for camera shots, or from the MediaStore orientation
 * column for gallery images. The temp file from getTempFile links the two calls.
 */
package tattoo.zentetia.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import ink.alfacer.translate.Translater;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int PICK_IMAGE_ID = 3494;
    private static final String TEMP_IMAGE_NAME = "tempImage";
    private static final int DEFAULT_MIN_WIDTH_QUALITY = 400;
    /**
     * Public and mutable: changing it affects every later getImageResized call; it defaults to 400
     * pixels.
     */
    public static int minWidthQuality = DEFAULT_MIN_WIDTH_QUALITY;
    private static final String TAG = "ImagePicker";

    public static Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        File tempFile = getTempFile(context);
        // Up to KitKat a plain file Uri is passed to the camera app; later versions get a content
        // Uri from ContentUriProvider under the authority packageName + ".fileprovider", with read
        // and write grants so the camera app may write the temp file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        } else {

            Uri photoURI = ContentUriProvider.getUriForFile(context,
                    context.getPackageName() + ".fileprovider",
                    tempFile);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        }

        // Gallery intents are added first and camera intents last, so when any camera app
        // resolves, the chooser's main intent is a camera one.
        intentList = addIntentsToList(context, intentList, pickIntent);
        intentList = addIntentsToList(context, intentList, takePhotoIntent);

        // If no app resolves either intent, chooserIntent stays null and the caller receives null.
        if (intentList.size() > 0) {
            // The last list entry becomes the chooser's main intent and is removed so it is not
            // offered twice; the rest go in as EXTRA_INITIAL_INTENTS.
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    Translater.translate(context, "Select image"));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList
                    .toArray(new Parcelable[] {}));
        }

        return chooserIntent;
    }

    private static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        // Makes one copy of intent per resolving activity, each pinned to that app's package with
        // setPackage, so the chooser lists each app separately.
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
        return list;
    }

    public static Bitmap getImageFromResult(Context context, int resultCode,
                                            Intent imageReturnedIntent) {
        Log.d(TAG, "getImageFromResult, resultCode: " + resultCode);
        File imageFile = getTempFile(context);
        Uri selectedImage;
        Bitmap bitmap = null;
        if (resultCode == Activity.RESULT_OK) {
            // A null intent, null data, or data whose Uri string contains the temp file path all
            // count as a camera shot read from the temp file; anything else is a gallery Uri.
            boolean isCamera = (imageReturnedIntent == null ||
                    imageReturnedIntent.getData() == null  ||
                    imageReturnedIntent.getData().toString()
                            .contains(imageFile.toString()));
            if (isCamera) { /** CAMERA **/
                selectedImage = Uri.fromFile(imageFile);
            } else { /** ALBUM **/
                selectedImage = imageReturnedIntent.getData();
            }
            Log.d(TAG, "selectedImage: " + selectedImage);

            // A failed decode ends the method with null, and a result code other than RESULT_OK
            // also leaves bitmap null.
            Bitmap image = getImageResized(context, selectedImage);
            if (image == null) {
                return null;
            }
            int rotation = getRotation(context, selectedImage, isCamera);
            bitmap = rotate(image, rotation);
        }
        return bitmap;
    }

    private static File getTempFile(Context context) {
        // mkdirs ensures the cache directory exists before a camera app is told to write the temp
        // file there.
        File imageFile = new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
        imageFile.getParentFile().mkdirs();
        return imageFile;
    }

    private static Bitmap decodeBitmap(Context context, Uri theUri, int sampleSize) {
        Bitmap actuallyUsableBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // BitmapFactory rounds inSampleSize down to a power of two, so 5 and 3 decode at 1/4 and
        // 1/2 scale.
        options.inSampleSize = sampleSize;

        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver()
                    .openAssetFileDescriptor(theUri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fileDescriptor == null) {
            return null;
        }
        actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        if (Debug.isDebuggable(context)) {
            actuallyUsableBitmap = BitmapFactory.decodeFileDescriptor(
                    fileDescriptor.getFileDescriptor());
        }
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.d(TAG, options.inSampleSize + " sample method bitmap ... " +
                actuallyUsableBitmap.getWidth() + " " + actuallyUsableBitmap.getHeight());
        return actuallyUsableBitmap;
    }

    private static Bitmap getImageResized(Context context, Uri uri) {
        Bitmap bit = null;
        // Tries the coarsest sampling first and stops at the first bitmap at least minWidthQuality
        // wide. For example, a 1200 px wide image gives 300 px at sample 5, which is below 400, so
        // sample 3 is tried and its 600 px result is kept. If even sample 1 is narrower, the
        // full-size bitmap is returned.
        int[] sampleSizes = new int[] { 5, 3, 2, 1 };
        int i = 0;
        do {
            bit = decodeBitmap(context, uri, sampleSizes[i]);
            if (bit == null) {
                return null;
            }
            Log.d(TAG, "resizer: new bitmap width = " + bit.getWidth());
            i++;
        } while (bit.getWidth() < minWidthQuality && i < sampleSizes.length);
        return bit;
    }

    private static int getRotation(Context context, Uri imageUri, boolean isCamera) {
        int rotation;
        if (isCamera) {
            rotation = getRotationFromCamera(context, imageUri);
        } else {
            rotation = getRotationFromGallery(context, imageUri);
        }
        Log.d(TAG, "Image rotation: " + rotation);
        return rotation;
    }

    private static int getRotationFromCamera(Context context, Uri imageFile) {
        int rotate = 0;
        try {

            context.getContentResolver().notifyChange(imageFile, null);
            // getPath works because camera Uris come from Uri.fromFile, so they carry a plain
            // filesystem path.
            ExifInterface exif = new ExifInterface(imageFile.getPath());
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotation tags map to an angle; normal, flipped, transposed or
            // missing orientation gives 0, as does any exception.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public static int getRotationFromGallery(Context context, Uri imageUri) {
        int result = 0;
        String[] projection = { MediaStore.Images.Media.ORIENTATION };
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(imageUri, projection, null, null, null);
            // Reads the first row only; no row, an unknown column or any exception leaves 0.
            if (null != cursor && cursor.moveToFirst()) {
                result = cursor.getInt(cursor.getColumnIndex(projection[0]));
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    private static Bitmap rotate(Bitmap bitmap, int rotation) {
        // Zero returns the same bitmap object; otherwise a new filtered bitmap is built and the
        // input is not recycled, so the caller may hold two bitmaps.
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                    matrix, true);
        }
        return bitmap;
    }
}
