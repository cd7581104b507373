// Replacement for PictureSelector 2.x (not served): picks media through the system's picker or camera.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {

    /** Where the last camera shot was asked to be written (the camera's reply carries no Uri). */
    static Uri cameraOutput;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll(), ofImage() or ofVideo(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(activity, mimeType, true);
    }

    /**
     * The items in the picker's reply: its ClipData (several items) or else its data Uri, or
     * else a pending camera shot; empty for none or a null Intent. The path is the file path of
     * a file: Uri and the Uri itself otherwise.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (cameraOutput != null) {
            uris.add(cameraOutput);
        }
        cameraOutput = null;
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            if (uri != null) {
                // The library's getPath gives a file path; here a content: Uri comes back as the
                // Uri's string.
                result.add(new LocalMedia("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString()));
            }
        }
        return result;
    }
}
