/*
 * Declares the abstract engine contract: touch callbacks down, move and up with screen
 * coordinates, plus set, game, setVido and draw. Alongside them sit static settings that every
 * engine shares, such as the play mode, the sound pool and its sound ids, the volume and the
 * screen size.
 */
package com.zalnovio;

import android.graphics.Canvas;
import android.media.SoundPool;

public abstract class Engine {
	 public enum userselect{
  		useruser,
  		usercomputer
  	};
  	
	static boolean start;
  	
	public static GameActivity gameactivity;
  	/**
  	 * Defaults to play against the computer.
  	 */
  	public static userselect selectuser=userselect.usercomputer;
    public abstract void setVido();
    public abstract void  game();
    public abstract void  set();
    public  abstract void   down(float x ,float y);
    public  abstract void   move(float x ,float y);
    public abstract void  up(float x ,float y);
    public abstract void  draw(Canvas canvas);
  
    public String user1,user2;
    static public int selectgame=1;
    static public volatile boolean click=true;
    public volatile boolean enter = true;	
    public VidoKupe uservido, computervido;
    public static boolean soundactive;
    public boolean vido=false,okvido=true;
    public static int vidoleft,vidotop,vidowidth,vidoheight;
    public static int  width,height;
    /**
     * These are volatile so that a write from one thread is seen by other threads.
     */
    volatile Pawn selectpawn=null;
    volatile Cell selectcell=null;
    Broken selectbroken=null;
    public static SoundPool soundPool;
    public static int roll ,move,drop,fanfare,matchover;
    public static float Volume;
    int farkx,farky,cwidth,cheight,clet,ctop;
}
