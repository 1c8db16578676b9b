/*
 * A stateless class implementing ten callback interfaces; its eight static instances are identical
 * and differ only in which interface their users call. apply joins cursor blobs, extract reads the
 * app's installer package, the extractor methods return one default extractor, and f rebuilds a
 * player object from a Bundle; the rest accept every request, ignore a result or forward one call.
 */
package app.callbacks2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.firebase.FirebaseCommonRegistrar;
import com.belrito.base.view.TouchImageView;

import java.util.ArrayList;
import java.util.Map;

import app.shopify.ResultCallback;

import extractor.DefaultExtractor;

import extractors.ExtractorFactory;

import graph.GraphNode;

import util.Checks;
import util.Consumer;

import versions.LibraryVersions;

public final class SharedCallbacks implements RowHandler.Mapper, com.google.android.exoplayer2.f_2.a_2, Consumer, ExtractorFactory,
        com.google.crypto.tink.internal.n_2.a_2, LibraryVersions.VersionSource, ResultCallback, TouchImageView.Callback,
        RequestQueue.RequestFilter, GraphNode.CollectionDefinition {

    public static final SharedCallbacks blobConcatenator = new SharedCallbacks();

    public static final SharedCallbacks installerLookup = new SharedCallbacks();

    public static final SharedCallbacks extractorFactory = new SharedCallbacks();

    public static final SharedCallbacks playerBundleReader = new SharedCallbacks();

    public static final SharedCallbacks volleyRequestFilter = new SharedCallbacks();

    public static final SharedCallbacks cursorBlobReader = new SharedCallbacks();

    public static final SharedCallbacks tinkKeyCallback = new SharedCallbacks();

    public static final SharedCallbacks tinkRetryCallback = new SharedCallbacks();

    // Concatenates the first-column blobs of all rows into one array.
    @Override
    public Object apply(Object rawCursor) {
        Cursor cursor = (Cursor) rawCursor;

        ArrayList arrayList = new ArrayList();

        // The total is summed first so the result is allocated once; blobs of 3 and 5 bytes give
        // an 8-byte array with the second copied from offset 3.
        int length = 0;

        // Reading starts from the cursor's current position, so rows before it are not included.
        while (cursor.moveToNext()) {
            byte[] blob = cursor.getBlob(0);

            arrayList.add(blob);

            length += blob.length;
        }

        byte[] bArr = new byte[length];

        int i2 = 0;

        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            byte[] bArr2 = (byte[]) arrayList.get(i3);
            System.arraycopy(bArr2, 0, bArr, i2, bArr2.length);
            i2 += bArr2.length;
        }

        return bArr;
    }

    @Override
    public String extract(Object context) {
        Context context2 = (Context) context;
        String installerPackageName = context2.getPackageManager().getInstallerPackageName(context2.getPackageName());

        // A null installer package name yields an empty string; otherwise the name goes through
        // FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public Extractor[] extractorsFor(Uri uri, Map map) {
        // The URI and headers are ignored, and each call gets a new one-element array.
        return createExtractors();
    }

    public Extractor[] createExtractors() {
        return new Extractor[]{new DefaultExtractor()};
    }

    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle castSessionAvailabilityBundle) {
        boolean z = false;

        // z becomes true only when the int under the key from n_2.a(0) equals 0; a missing key
        // reads as -1 and leaves z false before the check.
        if (castSessionAvailabilityBundle.getInt(com.google.android.exoplayer2.n_2.a(0), -1) == 0) {
            z = true;
        }

        Checks.checkArgument(z);

        // When the boolean under the second key is set, the third boolean goes to the constructor;
        // otherwise the no-argument constructor is used, and missing booleans read as false.
        if (castSessionAvailabilityBundle.getBoolean(com.google.android.exoplayer2.n_2.a(1), false)) {
            return new com.google.android.exoplayer2.n_2(castSessionAvailabilityBundle.getBoolean(com.google.android.exoplayer2.n_2.a(2), false));
        }

        return new com.google.android.exoplayer2.n_2();
    }

    @Override
    public void onResult(boolean isSuccess, Object[] body) {
        // The result is ignored.
    }

    @Override
    public void accept(Object t) {
        ((com.google.android.exoplayer2.drm.b_2.a_2) t).a();
    }

    @Override
    public boolean apply(Request request) {

        return true;
    }
}
