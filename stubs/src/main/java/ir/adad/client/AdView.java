/*
 * Stand-in for the ad service's banner, which is not served: a plain banner that shows a word and
 * loads no ad. A tap on it is the remove-ads request.
 */
package ir.adad.client;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdView extends TextView implements View.OnClickListener {

    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("تبلیغ");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(this);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void onClick(View v) {
        if (adListener != null) {
            adListener.onRemoveAdsRequested();
        }
    }
}
