/*
 * Holds four audio attribute values as an immutable value and builds the platform AudioAttributes
 * from them on first request, reusing that object afterwards. Equality and hashing use only the
 * four ints and never the cached platform object. DEFAULT is content type 0, flags 0, usage 1 and
 * capture policy 1.
 */
package app.media;

import mediautil.Util;

import android.media.AudioAttributes;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public final class AudioAttributesWrapper implements com.google.android.exoplayer2.f_2 {
    public static final AudioAttributesWrapper DEFAULT = new AudioAttributesWrapper(0, 0, 1, 1);
    public final int contentType;
    public final int flags;
    public final int usage;
    public final int allowedCapturePolicy;
    /**
     * Null until getAudioAttributes first runs; it is then kept for later calls.
     */
    @Nullable
    public AudioAttributes audioAttributes;

    public AudioAttributesWrapper(int contentType, int flags, int usage, int allowedCapturePolicy) {
        this.contentType = contentType;
        this.flags = flags;
        this.usage = usage;
        this.allowedCapturePolicy = allowedCapturePolicy;
    }

    /**
     * Encodes an int in base 36; for example, 35 becomes "z" and 36 becomes "10".
     */
    public static String toKey(int field) {
        return Integer.toString(field, 36);
    }

    /**
     * Needs API 21. The capture policy is applied only from API 29, so on older versions it has no
     * effect on the built object.
     */
    @RequiresApi(21)
    public AudioAttributes getAudioAttributes() {
        if (this.audioAttributes == null) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(this.contentType);
            builder.setFlags(this.flags).setUsage(this.usage);
            if (Util.SDK_INT >= 29) {
                builder.setAllowedCapturePolicy(this.allowedCapturePolicy);
            }
            this.audioAttributes = builder.build();
        }
        return this.audioAttributes;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AudioAttributesWrapper.class != obj.getClass()) {
            return false;
        }
        AudioAttributesWrapper audioAttributesWrapper = (AudioAttributesWrapper) obj;
        return this.contentType == audioAttributesWrapper.contentType && this.flags == audioAttributesWrapper.flags && this.usage == audioAttributesWrapper.usage && this.allowedCapturePolicy == audioAttributesWrapper.allowedCapturePolicy;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash seeded with 527; DEFAULT gives ((527*31+0)*31+1)*31+1 = 15699889.
        return ((((((527 + this.contentType) * 31) + this.flags) * 31) + this.usage) * 31) + this.allowedCapturePolicy;
    }
}
