package com.welvero.mobile.threads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.welvero.mobile.Application;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class ThreadCopyGallery extends Thread {
    public final String path;

    public ThreadCopyGallery(String path) {
        this.path = path;
    }

    public static void saveToGallery(Context context, String originalFilePath, int typeKind) {
        File originalFile = new File(originalFilePath);
        if (!originalFile.exists()) {
            Log.e("ThreadCopyGallery", "Original media file is missing or inaccessible!");
            return;
        }

        String resultFolderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + File.separator + "Welvero Cloud";
        File resultFolder = new File(resultFolderPath);
        if (!resultFolder.exists()) {
            String result = String.valueOf(resultFolder.mkdir());
            Log.d("ThreadCopyGallery", "resultFolder:" + result);
        }

        int lastSlashIndex = originalFilePath.lastIndexOf('/');
        int lastDotIndex = originalFilePath.lastIndexOf('.');

        String mediaFileName;
        if (lastSlashIndex >= 0) {
            mediaFileName = originalFilePath.substring(lastSlashIndex + 1);
        } else {
            mediaFileName = originalFilePath;
        }

        String mediaFileExtension;
        if (lastDotIndex >= 0) {
            mediaFileExtension = originalFilePath.substring(lastDotIndex + 1);
        } else {
            mediaFileExtension = "";
        }

        String mediaFileMimeType = null;
        if (!mediaFileExtension.isEmpty()) {
            MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
            mediaFileMimeType = mimeTypeMap.getMimeTypeFromExtension(mediaFileExtension.toLowerCase(Locale.ENGLISH));
        }

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, mediaFileName );
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, mediaFileName);
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        if (mediaFileMimeType != null && !mediaFileMimeType.isEmpty()){
            values.put(MediaStore.MediaColumns.MIME_TYPE, mediaFileMimeType);
        }

        Uri collection; // Different URI is required for insertion based on the type
        if(typeKind == 0) {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        } else if (typeKind == 1){
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        } else {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File resultFolder1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Welvero Cloud");
            String result1 = String.valueOf(resultFolder1.mkdirs());
            Log.d("ThreadCopyGallery", "result1:" + result1);

            String mediaFileNameWithoutExtension = mediaFileName;
            if (!mediaFileExtension.isEmpty()) {
                mediaFileNameWithoutExtension = mediaFileName.substring(0, mediaFileName.length() - mediaFileExtension.length() - 1); // Subtract 1 to exclude the dot as well
            }

            int counter = 1;
            while (true) {
                File mediaFile = new File(resultFolder1, mediaFileName);
                mediaFileName = mediaFileNameWithoutExtension + counter;
                if (!mediaFileExtension.isEmpty()) {
                    mediaFileName = mediaFileName + "." + mediaFileExtension;
                }

                if (mediaFile.exists()) {
                    counter++;
                } else {
                    try {
                        if (copyFile(originalFile, new FileOutputStream(mediaFile))) {
                            values.put(MediaStore.MediaColumns.DATA, mediaFile.getAbsolutePath());
                            context.getContentResolver().insert(collection, values);
                            Log.d("ThreadCopyGallery","Saved media to: " + mediaFile.getPath());
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri contentUri = Uri.fromFile(mediaFile);
                            intent.setData(contentUri);
                            context.sendBroadcast(intent);
                        }
                        break;
                    } catch (Exception e) {
                        Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
                        break;
                    }
                }
            }
        } else {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Welvero Cloud");
            values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.MediaColumns.IS_PENDING, true);

            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(collection, values);
            if (uri != null) {
                try {
                    if (copyFile(originalFile, resolver.openOutputStream(uri))) {
                        values.put(MediaStore.MediaColumns.IS_PENDING, false);
                        context.getContentResolver().update(uri, values, null, null);
                    }
                } catch (Exception e) {
                    Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
                    resolver.delete(uri, null, null);
                }
            }
        }
    }

    public static boolean copyFile(File original, OutputStream outputStream) {
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(original);
            byte[] buffer = new byte[1024];
            int read;
            while ((read = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, read);
            }
        }  catch (Exception e) {
            Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
            return false;
        }  finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
                }
            }
            try {
                outputStream.close();
            } catch (Exception e) {
                Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
            }
        }
        return true;
    }

    @Override
    public final void run() {
        super.run();

        Thread.currentThread().setName("ThreadCopyGallery");

        try {
            sleep(1000);
            File f = new File(path);
            if (f.exists() && f.length() != 0) {
                if(path.contains(".mkv")){
                    saveToGallery(Application.instance.context, path, 1);
                } else {
                    saveToGallery(Application.instance.context, path, 0);
                }
            }
        } catch (Exception e) {
            Log.e("ThreadCopyGallery", Log.getStackTraceString(e));
        }
    }
}
