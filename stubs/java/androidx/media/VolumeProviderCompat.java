// Stand-in for AndroidX's VolumeProviderCompat: a remote volume control.
package androidx.media;

public abstract class VolumeProviderCompat {
    public void onAdjustVolume(int direction) {
    }
}
