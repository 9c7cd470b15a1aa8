/*
 * Stand-in for the file helper the app imports as `common.util.file.FileUtil` (a package of no served
 * library), written from the app's callers (worker/DocumentationSendWorker): from(uri) is the file the
 * uri names, so that compressing into it overwrites the photo and deleting it removes the photo.
 * A file:// uri names its path; a content:// uri of this app's FileProvider names the file under the
 * provider root its first path segment stands for (the roots of the provider's paths XML). Any other
 * content is copied into a file of the cache dir, named by its last path segment.
 */
package common.util.file;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.XmlResourceParser;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public final class FileUtil {

    private FileUtil() {
    }

    @NonNull
    public static File from(@NonNull Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        Context context = applicationContext();
        File providerFile = fromFileProvider(context, uri);
        if (providerFile != null) {
            return providerFile;
        }
        String name = uri.getLastPathSegment() != null ? new File(uri.getLastPathSegment()).getName() : "content";
        File copy = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        return copy;
    }

    /** The file behind a uri of one of this app's FileProviders, or null. */
    private static File fromFileProvider(Context context, Uri uri) throws IOException {
        List<String> segments = uri.getPathSegments();
        if (!"content".equals(uri.getScheme()) || uri.getAuthority() == null || segments.size() < 2) {
            return null;
        }
        ProviderInfo info = context.getPackageManager().resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA);
        if (info == null || !context.getPackageName().equals(info.packageName)) {
            return null;
        }
        XmlResourceParser paths = info.loadXmlMetaData(context.getPackageManager(), "android.support.FILE_PROVIDER_PATHS");
        if (paths == null) {
            return null;
        }
        try {
            for (int event = paths.getEventType(); event != XmlPullParser.END_DOCUMENT; event = paths.next()) {
                if (event != XmlPullParser.START_TAG || !segments.get(0).equals(paths.getAttributeValue(null, "name"))) {
                    continue;
                }
                File base = rootOf(context, paths.getName());
                if (base == null) {
                    return null;
                }
                String path = paths.getAttributeValue(null, "path");
                File root = path != null ? new File(base, path) : base;
                File file = root;
                for (String segment : segments.subList(1, segments.size())) {
                    file = new File(file, segment);
                }
                File canonical = file.getCanonicalFile();
                return canonical.getPath().startsWith(root.getCanonicalPath()) ? canonical : null;
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        } finally {
            paths.close();
        }
        return null;
    }

    private static File rootOf(Context context, String tag) {
        switch (tag) {
            case "root-path":
                return new File("/");
            case "files-path":
                return context.getFilesDir();
            case "cache-path":
                return context.getCacheDir();
            case "external-path":
                return android.os.Environment.getExternalStorageDirectory();
            case "external-files-path":
                return context.getExternalFilesDir(null);
            case "external-cache-path":
                return context.getExternalCacheDir();
            default:
                return null;
        }
    }

    private static Context applicationContext() throws IOException {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IOException("No application context", e);
        }
    }
}
