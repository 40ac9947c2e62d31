/*
 * Shows a screen with two on/off switches whose states are kept through an SPUtil opened under the
 * name "actinograph", plus a back control. Each switch's image is set from its stored flag on
 * creation, and each tap flips both the image and the stored flag.
 */
package com.cytemex.actinograph;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.cytemex.actinograph.utils.SPUtil;

public class GeXingHuaActivity extends Activity {

    private ImageView mBtn1;
    private ImageView mBtn2;
    private ImageView mBack;
    /**
     * Set only in onCreate, so the click handlers below depend on onCreate having run first.
     */
    public SPUtil spUtil=null;
    public void onCreate(
                         Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gexinghua);

        spUtil=new SPUtil(this,"actinograph");
        mBtn1 = findViewById(R.id.btn1);
        // Matches the image to the value stored on an earlier visit.
        if(!spUtil.getBtn1())
        {
            mBtn1.setBackgroundResource(R.drawable.toggle_off);
        }else{
            mBtn1.setBackgroundResource(R.drawable.toggle_on);
        }
        mBtn1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // Reads the stored flag on every tap rather than caching it, so image and flag
                    // change together; stored false shows toggle_on and stores true.
                    if(!spUtil.getBtn1())
                    {
                        mBtn1.setBackgroundResource(R.drawable.toggle_on);
                        spUtil.setBtn1(true);
                    }else{
                        mBtn1.setBackgroundResource(R.drawable.toggle_off);
                        spUtil.setBtn1(false);
                    }
            }
        });
        mBtn2 = findViewById(R.id.btn2);
        if(!spUtil.getBtn2())
        {
            mBtn2.setBackgroundResource(R.drawable.toggle_off);
        }else{
            mBtn2.setBackgroundResource(R.drawable.toggle_on);
        }
        mBtn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (!spUtil.getBtn2()) {
                    mBtn2.setBackgroundResource(R.drawable.toggle_on);
                    spUtil.setBtn2(true);
                } else {
                    mBtn2.setBackgroundResource(R.drawable.toggle_off);
                    spUtil.setBtn2(false);
                }
            }
        });

        mBack=findViewById(R.id.back);
        mBack.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each change was already passed to spUtil on its tap, so closing needs no save
                // step.
                finish();
            }
        });
    }

}
