/*
 * Runs a thread that draws frames on a SurfaceView. Each frame stretches the static board bitmap
 * over the whole surface. While the static drawing flag is set, it also draws the static game and
 * then its selected pawn. surfaceCreated starts the thread, and Android calls surfaceChanged after
 * it. surfaceChanged stores the size, gives the holder to the thread, scales the layout bounds of
 * Cell, Receive, Pawn, Membrane, Broken, VidoKupe and Engine from an 867x654 reference board, and
 * then calls game.set(), so setGame must come first. surfaceDestroyed stops the thread and waits
 * for it to end.
 */
package com.zalnovio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class MyPanel extends SurfaceView implements SurfaceHolder.Callback{
	public AnimThread animThread;	
	private Paint paint = new Paint();
	private SurfaceHolder holder;
	/**
	 * Static and volatile, so the drawing thread sees a change made on another thread at its next
	 * frame; while it is false, only the board is drawn.
	 */
	public static volatile boolean drawing;
		
	public int pWidth;
	public int pHeight;
	/**
	 * Must be set before frames can show anything: while it is null, the NullPointerException is
	 * caught in run and an empty frame is posted.
	 */
	public static Bitmap board;
	public static Engine game;

	
	public MyPanel(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		paint.setStyle(Paint.Style.FILL);
	}
	public MyPanel(Context context, AttributeSet attrs) {
		super(context, attrs);  
		holder = getHolder();
		holder.addCallback(this);
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		paint.setStyle(Paint.Style.FILL);
	}
	public MyPanel(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs,defStyle); 
		holder = getHolder();
		holder.addCallback(this);
		paint.setColor(Color.BLACK);
		paint.setTextSize(30);
		paint.setStyle(Paint.Style.FILL);
	}	
	void setGame(Engine game){
		MyPanel.game=game;		
	}
	Engine getGame(){
		return game;
	}
	@Override
    public void surfaceChanged(SurfaceHolder holder, int format, int pWidth, int pHeight) {
		
		this.pWidth=pWidth;
		this.pHeight=pHeight;
		
		this.holder = holder;
		holder.addCallback(this);
		// The thread locks and posts through its own holder field, so it needs the holder passed
		// here.
		animThread.holder=holder;
		
		Engine.height = this.pHeight;
		Engine.width = this.pWidth;
		
		// Layout positions are scaled from an 867x654 reference board
		Cell.gamearealeft1 = (int)((float)pWidth/867*95);
		Cell.gameareatop1 = (int)((float)pHeight/654*25);
		Cell.gamearealeft2 = (int)((float)pWidth/867*480);
		Cell.gameareatop2 = (int)((float)pHeight/654*25);
		Cell.gamearearight = (int)((float)pWidth/867*386);
		Cell.gameareabottom = (int)((float)pHeight/654*637);
		// On a 1734x1308 surface the left bound is 1734/867*95 = 190 and the right bound is
		// 1734/867*386 = 772, so scalex is (772-190)/6 = 97.0; scaley is (1274-50)/2 = 612.0.
		Cell.scalex = (Cell.gamearearight-Cell.gamearealeft1)/6.0F;
		Cell.scaley = (Cell.gameareabottom-Cell.gameareatop1)/2.0F;
		
		
		Receive.gameareatop1 = (int)((float)pHeight/654*25);
		Receive.gamearealeft = (int)((float)pWidth/867*795);
		Receive.gameareatop2 = (int)((float)pHeight/654*355);
		Receive.gamearearight = (int)((float)pWidth/867*843);
		Receive.gameareabottom = (int)((float)pHeight/654*307);
		// On the same surface these spans are whole pixels: scalex is 1686-1590 = 96 and scaley is
		// 614-50 = 564.
		Receive.scalex = Receive.gamearearight-Receive.gamearealeft;
		Receive.scaley = Receive.gameareabottom-Receive.gameareatop1;
		
		Pawn.areatop = (int)((float)pHeight/654*25);
		Pawn.areabottom = (int)((float)pHeight/654*300);
		Pawn.pawnwidth = (int) (Cell.scalex);
		// Five pawn heights fill the band from areatop to areabottom: 50 to 600 on a 1308-high
		// surface gives 110 each.
		Pawn.pawnheight = (Pawn.areabottom-Pawn.areatop)/5;
		
		Membrane.arealeft1 = (int)((float)pWidth/867*195);
		Membrane.arearight1 = (int)((float)pWidth/867*290);
		Membrane.arealeft = (int)((float)pWidth/867*580);
		Membrane.areatop = (int)((float)pHeight/654*305);
		Membrane.arearight = (int)((float)pWidth/867*675);
		Membrane.areabottom = (int)((float)pHeight/654*350);
		
		Broken.gamearealeft = (int)((float)pWidth/867*405);
		Broken.gameareatop1 = (int)((float)pHeight/654*25);
		Broken.gameareatop2 = (int)((float)pHeight/654*355);
		Broken.gamearearight = (int)((float)pWidth/867*460);
		Broken.gameareabottom = (int)((float)pHeight/654*307);
		
		VidoKupe.gameareatop1 = (int)((float)pHeight/654*25);
		VidoKupe.gamearealeft = (int)((float)pWidth/867*25);
		VidoKupe.gameareatop2 = (int)((float)pHeight/654*355);
		VidoKupe.gamearearight = (int)((float)pWidth/867*72);
		VidoKupe.gameareabottom = (int)((float)pHeight/654*307);
		VidoKupe.scalex = VidoKupe.gamearearight-VidoKupe.gamearealeft;
		VidoKupe.scaley = VidoKupe.gameareabottom-VidoKupe.gameareatop1;
		
		Engine.vidoleft = (int)((float)pWidth/867*386);
		Engine.vidotop = (int)((float)pHeight/654*307);
		Engine.vidowidth = (int)((float)pWidth/867*480);
		Engine.vidoheight = (int)((float)pHeight/654*355);
		
		// Comes last so game.set() sees every bound computed above.
		game.set();
		
	}
	public void surfaceCreated(SurfaceHolder holder) {
		
		animThread = new AnimThread(holder);
		
        animThread.setRunning(true);
        animThread.start();
        
    }
	
	
	public void surfaceDestroyed(SurfaceHolder holder) {    
		
		boolean retry = true;
        animThread.setRunning(false);
        // join is retried after each interrupt until the thread has ended, so no frame is posted
        // after this callback returns.
        while (retry) {
            try {
                animThread.join();
                retry = false;
            } catch (InterruptedException e) {
            	//nothing
            }
        }
    }
	
	
	/**
	 * Draws frames back to back with no delay until setRunning(false), holding the holder's lock
	 * while painting.
	 */
	public class AnimThread extends Thread {
        private SurfaceHolder holder;
        private volatile boolean running=true;
        
        public AnimThread(SurfaceHolder holder) {
        	this.holder=holder;
        }
        
        @Override
        public void run() {
            while (running) {            
            	Canvas canvas = null;
            	try {
                    canvas = holder.lockCanvas();
                    synchronized (holder) {
                    	
                    	// The whole bitmap is mapped onto pWidth by pHeight, so the board
                    	// stretches to the surface whatever its aspect ratio.
                    	canvas.drawBitmap(board, 
                    			new Rect(0, 0, board.getWidth(), board.getHeight()), 
                    			new RectF(0, 0, pWidth, pHeight), 
                    			null);
                    	
                    	if(drawing){
                    		

                    		game.draw(canvas);
                    	
                    		if (game.selectpawn != null) {
                    			game.selectpawn.draw(canvas);
                    		}
                    	}

                    }            		
            			
            	}catch (NullPointerException e) {
            		// An exception ends only the current frame, and the loop goes on to the next
            		// one.
            		e.getMessage();
            	}catch (Exception e) {
        			e.getMessage();
        		}
        		finally {
	                // lockCanvas can return null, so the canvas is posted only when one was
	                // obtained, even after an exception.
	                if (canvas != null) {
	                	holder.unlockCanvasAndPost(canvas);
	            	}
	        	}
            }    
        }         
        public void setRunning(boolean running) {
            this.running = running;
        }                
    }
		
}
