// Stand-in for AndroidX's VolumeProviderCompat: a remote volume control; b is onAdjustVolume(direction).
package androidx.media;

public abstract class VolumeProviderCompat {
    public void b(int direction) {
    }
}
