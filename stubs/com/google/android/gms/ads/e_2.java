// Stand-in for the Play-services ads banner view (com.google.android.gms.ads.e_2): a plain text view
// that shows an "Ad" placeholder once an ad request is loaded. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class e_2 extends TextView {

    public e_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        int width = size.width < 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(size.width * density);
        setLayoutParams(new ViewGroup.LayoutParams(width, Math.round(size.height * density)));
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size.height / 3f);
    }

    // No ad network is reached, so the unit id names nothing here.
    public void setAdUnitId(String adUnitId) {
    }

    // Loads an ad: the placeholder
    public void a(AdRequest request) {
        setText("Ad");
    }

    // Destroys the ad
    public void a() {
        setText(null);
    }

    // Pauses the ad: the placeholder runs nothing in the background
    public void b() {
    }

    // Resumes the ad
    public void c() {
    }
}
