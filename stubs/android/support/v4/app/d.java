// Stand-in for the support library's obfuscated RuntimeException wrapper (android.support.v4.app.d).
package android.support.v4.app;

public class d extends RuntimeException {
    public d(Throwable cause) {
        super(cause);
    }
}
