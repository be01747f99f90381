/*
 * Subclass of m that supplies one fixed string and decides whether to build a cc object. The
 * string is assembled from five Base64 pieces by a(). a(af, Executor) asks cb.a about the
 * CrashAppWrapper given at construction and returns null when the check fails.
 */
package nz.org.cynorio.android.merchantwidget;

import android.util.Base64;

import java.util.concurrent.Executor;

import org.a.a.a.af;
import org.a.a.a.ba;
import org.a.a.a.cb;
import org.a.a.a.cc;
import org.a.a.a.m;

final class CrashTransportFactory extends m {

    final CrashAppWrapper appWrapper;

    CrashTransportFactory(CrashAppWrapper appWrapper) {
        this.appWrapper = appWrapper;
    }

    // Joins the key pieces, dropping the last character of each decoded piece
    @Override
    public String a() {
        // Each piece is decoded with Base64.DEFAULT and turned into a String with the platform
        // default charset; the pieces are joined in order s1 to s5, so reordering them changes the
        // result.
        String s1 = new String(Base64.decode("TUlJQklqQU5CZ2txaGtpRzl3MEJBUUVGQUFPQ0FROEFNSUlCQ2dLQ0FRRUFoTmloTGZFb0U4Sk5pTVBDSTlYZ2hwbTdHMnMxUlh2Q3VCego=", Base64.DEFAULT));
        // substring(0, length - 1) needs a non-empty decoded piece; an empty one would throw
        // StringIndexOutOfBoundsException.
        s1 = s1.substring(0, s1.length() - 1);

        String s2 = new String(Base64.decode("eS9DUEhVQVVsK0dCUWlCSkcrTHV4NlNnRWo5aUVBVXpIR1VJdlBIQzVGekFnbTNtbTNqK2g0VmRhTldtdTNlbUpUN3BheGZlejdNQU5qNQo=", Base64.DEFAULT));
        s2 = s2.substring(0, s2.length() - 1);

        String s3 = new String(Base64.decode("MUg0MmJzQlNvUG5ydWx4Y1RkRkRhY01Fa09xRTUvcXVQKzhNczNZQzYwRzJCRXp5RElUcFVHUGxhNkF2ejFjWmpPS3IzcnZzNVJEb3hJMQo=", Base64.DEFAULT));
        s3 = s3.substring(0, s3.length() - 1);

        String s4 = new String(Base64.decode("K25HWlhpTGZyaUNKUVNOUERGaWk3SGQrSDd6MUdvb3lUcGEvcnlTd055b2pXYU43VS9QQ05TTlBhR0dmVVNyYU9MdHYwYkMwV29zUTVsZQo=", Base64.DEFAULT));
        s4 = s4.substring(0, s4.length() - 1);

        String s5 = new String(Base64.decode("Y3FCeTRCeEpTV0RCVlNmYks0cXMrRFpFaEYxNUozMTNVSUxCSlA4bGoxcjg5SWplM3Y4SXUyUFNZZU9PalQyejdvbU9vUUlEQVFBQgo=", Base64.DEFAULT));
        s5 = s5.substring(0, s5.length() - 1);

        return s1 + s2 + s3 + s4 + s5;
    }

    @Override
    public ba a(af config, Executor async) {
        // Callers must handle a null result, which comes back whenever cb.a(appWrapper) returns
        // false.
        if (cb.a(appWrapper))
            return new cc(config, async);
        else
            return null;
    }

}
