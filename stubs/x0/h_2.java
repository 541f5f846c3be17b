package x0;

/** Stand-in for Google Mobile Ads' ad size, in density-independent units. */
public class h_2 {
    final int width;

    final int height;

    private h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static h_2 c(int width, int height) {
        return new h_2(width, height);
    }
}
