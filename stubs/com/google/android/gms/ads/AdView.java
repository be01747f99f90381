// Stand-in for the Play-services ads banner view, AdView: a plain text view that shows an "Ad"
// placeholder once an ad request is loaded. No ad network is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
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
    public void loadAd(AdRequest request) {
        // Play services requires size and unit id set first; unchecked here.
        setText("Ad");
    }

    public void destroy() {
        setText(null);
    }

    // The placeholder runs nothing in the background to pause or resume.
    public void pause() {
    }

    public void resume() {
    }
}
