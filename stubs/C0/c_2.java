package C0;

/** Stand-in for Google Mobile Ads' initialisation listener. */
public interface c_2 {
    void a();
}
