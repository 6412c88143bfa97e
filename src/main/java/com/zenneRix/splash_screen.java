package com.zenneRix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;

public class splash_screen extends Activity {

    private Thread th;
  
	 
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.splash_screen);
    }
 
    @Override
    protected void onStart() {
        // The redirect waits on a worker thread so the splash layout can draw in the meantime.
        super.onStart();
        // Only the first start waits; a later start lets that thread hand on alone.
        if (th != null) {
            return;
        }
 
        /*
         * Create a new thread that will sleep for 5 seconds
         */
 
        th = new Thread(){
 
            /*
             * After 5 seconds redirect to another intent
             */
 
            @Override
            public void run() {
                super.run();
 
                try {
                    // If sleep is interrupted, the finally block still runs after the return, so
                    // the app always moves on.
                    sleep(5000);
 
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }finally{
                    // finish() removes the splash from the back stack, so Back does not return to
                    // it.
                    Intent in = new Intent(splash_screen.this,MainActivity.class);
                    startActivity(in);
                    finish();
                }
            }
        };
        th.start();
    }
}
