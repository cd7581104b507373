// Replacement for MaterialFilePicker (not served): picks a file through the system's chooser and returns its path.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

/**
 * The reply reaches the activity's onActivityResult under the request code, with the file's
 * path under "result_file_path", as the library's own file list gave it. The system's chooser
 * shows files as it likes, so withFilterDirectories and withHiddenFiles are only accepted.
 */
public class MaterialFilePicker {

    private static final String TAG = "MaterialFilePicker";

    private Activity activity;
    private int requestCode;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withFilterDirectories(boolean filter) {
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        return this;
    }

    public void start() {
        ChooserFragment fragment = new ChooserFragment();
        fragment.requestCode = requestCode;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    /**
     * The system's chooser answers with only a Uri. So a headless fragment starts it and gets
     * the answer first: it writes the path extra (a file: Uri's own path; any other Uri is
     * copied into the cache directory under its display name, and that copy's path is given),
     * then hands the answer to the activity's onActivityResult, through reflection as that
     * method is protected, and removes itself.
     */
    public static class ChooserFragment extends Fragment {

        int requestCode = -1;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (requestCode == -1) {
                // Recreated by the system with nobody waiting for the answer.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            setRetainInstance(true);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, requestCode);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                String path = path(data.getData());
                if (path != null) {
                    data.putExtra("result_file_path", path);
                }
            }
            Activity activity = getActivity();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The file's path, or null when its content can't be read. */
        private String path(Uri uri) {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            String name = uri.getLastPathSegment();
            try (Cursor cursor = getActivity().getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                    name = cursor.getString(0);
                }
            }
            // Picks with the same display name share one cache file, so a later pick overwrites
            // the earlier copy. The library instead returns the picked file's own path.
            File file = new File(getActivity().getCacheDir(), new File(name).getName());
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                return null;
            }
            return file.getPath();
        }
    }
}
