/*
 * Runs the game screen: it goes full screen, loads a banner ad, sets up the shared sound pool and
 * volume in Engine's static fields, registers itself as Engine.gameactivity, and turns raw touches
 * on the board view into down, move and up calls on MyPanel.game. MyPanel.game must already exist
 * when onCreate runs, because the score labels and the click and touch handlers use it. The start
 * screen creates it before launching this activity. The ad view is paused, resumed and destroyed
 * along with the activity's own lifecycle.
 */
package com.zalnovio;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class GameActivity extends Activity {

    /**
     * Media stream volume read in onCreate; their ratio becomes Engine.Volume.
     */
    public static float maxVolume;
    public static float actVolume;
    boolean isvido;
    TextView userscore;
    TextView computerscore;
    public Button okvidoImageView;

    AudioManager audioManager;
    MyPanel gamearea;

    /**
     * Becomes true on the first completed load callback, whichever sample it was.
     */
    boolean loaded=false;
    AdView adView;
    @Override
    protected void onResume(){
        super.onResume();
        // adView is null when ad setup threw before it was assigned, so every lifecycle hook
        // checks it.
        if (adView != null) {
            adView.resume();
        }
    }
    @Override
    protected void onPause(){
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onDestroy(){
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView, which is why these window
        // calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_game);

        try {
            // Ad setup failures are only printed, so the game still starts without a banner.
            MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }
        catch(IllegalStateException e){
            System.err.println(e.getMessage());
        }
        catch (Exception e){
            System.err.println(e.getMessage());
        }


        Engine.gameactivity = this;

        audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        actVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Example: stream volume 6 of a maximum 15 gives Engine.Volume 0.4, used for both channel
        // volumes when the fanfare plays.
        Engine.Volume= actVolume / maxVolume;
        //Hardware buttons setting to adjust media volume
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Up to 10 sounds can play at the same time. A pool from an earlier game screen is
        // released.
        if (Engine.soundPool != null) Engine.soundPool.release();
        Engine.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);

        // The listener is registered before any load call so that no completion callback is
        // missed.
        Engine.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId,
                                       int status) {

                loaded = true;
                // The fanfare plays once its own sample has loaded.
                if (sampleId == Engine.fanfare && status == 0 && Engine.soundactive)
                    soundPool.play(Engine.fanfare, Engine.Volume, Engine.Volume, 1, 0, 1f);
            }
        });

        // load returns the sample ids at once while decoding goes on in the background; the ids
        // are kept in Engine's static fields for later play calls.
        Engine.drop=Engine.soundPool.load(this,R.raw.drop,1);
        Engine.fanfare=Engine.soundPool.load(this,R.raw.fanfare,1);
        Engine.matchover=Engine.soundPool.load(this,R.raw.matchover,1);
        Engine.move=Engine.soundPool.load(this,R.raw.move,1);
        Engine.roll=Engine.soundPool.load(this,R.raw.roll,1);

        okvidoImageView= findViewById(R.id.okvido);
        gamearea=findViewById(R.id.gamearea);
        userscore=findViewById(R.id.userscore);
        computerscore=findViewById(R.id.computersscore);
        okvidoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyPanel.game.setVido();
            }
        });
        // Only the two-player mode labels the scores with the entered names; otherwise the labels
        // keep their layout text.
        if(Engine.selectuser== Engine.userselect.useruser)
        {
            computerscore.setText(MyPanel.game.user2+" : 0");
            userscore.setText(MyPanel.game.user1+" : 0");
        }
        gamearea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        MyPanel.game.down(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        MyPanel.game.move(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        MyPanel.game.up(event.getX(),event.getY());
                        break;
                }

                // Returning true claims the gesture, so this view keeps getting the move and up
                // events that follow a down.
                return true;
            }
        });
    }
}
