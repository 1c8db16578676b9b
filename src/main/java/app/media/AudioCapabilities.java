/*
 * Describes which audio encodings and how many channels an output supports, as a sorted encoding
 * array plus a channel limit. The constructor copies and sorts its input so that supportsEncoding
 * can binary-search it, and equals, hashCode and toString all read that sorted copy. On API 29 and
 * above, the nested helper probes the platform to build such an encoding list.
 */
package app.media;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.ui.n0_2;
import com.google.common.collect.r_2;

import java.util.Arrays;

import primitives.IntArrays;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT_CAPABILITIES = new AudioCapabilities(new int[]{2}, 8);
    public static final AudioCapabilities SURROUND_CAPABILITIES = new AudioCapabilities(new int[]{2, 5, 6}, 8);
    /**
     * Probed in this order by the helper; the result keeps this order until it goes through the
     * constructor.
     */
    public static final int[] CANDIDATE_ENCODINGS = {5, 6, 18, 17, 14, 7, 8};
    public final int[] supportedEncodings;
    public final int maxChannelCount;

    /**
     * Null gives an empty array, so supportsEncoding is then false for every value. Copying keeps
     * the caller's array from being sorted in place; for example, {6, 2, 5} is stored as {2, 5,
     * 6}.
     */
    public AudioCapabilities(@Nullable int[] encodings, int maxChannelCount) {
        if (encodings != null) {
            int[] sorted = Arrays.copyOf(encodings, encodings.length);
            this.supportedEncodings = sorted;
            Arrays.sort(sorted);
        } else {
            this.supportedEncodings = new int[0];
        }
        this.maxChannelCount = maxChannelCount;
    }

    public boolean supportsEncoding(int encoding) {
        // binarySearch returns a non-negative index only for a value that is present, and it is
        // correct only because the constructor sorted the array.
        return Arrays.binarySearch(this.supportedEncodings, encoding) >= 0;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioCapabilities)) {
            return false;
        }
        AudioCapabilities audioCapabilities = (AudioCapabilities) obj;
        // Input order cannot affect equality, since both arrays were sorted when built.
        return Arrays.equals(this.supportedEncodings, audioCapabilities.supportedEncodings) && this.maxChannelCount == audioCapabilities.maxChannelCount;
    }

    @Override
    public int hashCode() {
        int maxChannelCount = this.maxChannelCount;
        return Arrays.hashCode(this.supportedEncodings) * 31 + maxChannelCount;
    }

    @Override
    public String toString() {
        int maxChannelCount = this.maxChannelCount;
        String encodings = Arrays.toString(this.supportedEncodings);
        StringBuilder builder = new StringBuilder(n0_2.a(encodings, 67));
        // DEFAULT_CAPABILITIES renders as AudioCapabilities[maxChannelCount=8,
        // supportedEncodings=[2]].
        builder.append("AudioCapabilities[maxChannelCount=");
        builder.append(maxChannelCount);
        builder.append(", supportedEncodings=");
        builder.append(encodings);
        builder.append("]");
        return builder.toString();
    }

    @RequiresApi(29)
    public static final class DirectPlaybackHelper {
        @DoNotInline
        public static int[] getSupportedEncodings() {
            com.google.common.collect.a_2 iterator = r_2.h;
            r_2.a_2 builder = new r_2.a_2();
            for (int encoding : AudioCapabilities.CANDIDATE_ENCODINGS) {
                if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(encoding).setSampleRate(48000).build(), new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build())) {
                    builder.b(Integer.valueOf(encoding));
                }
            }
            builder.b(2);
            return IntArrays.toArray(builder.e());
        }
    }
}
