/*
 * Draws one pawn as a slice of a shared sprite sheet into its rectangle; the fields width and
 * height hold its right and bottom edges, not sizes. A pawn on a vido stack uses the whole
 * vidobitmap. A pawn on a receive stack uses the top or bottom half of receivebitmap. Any other
 * pawn uses the left or right half of playerbitmap, with optional outlines. The static color
 * fields are the pixel offsets that pick the half for each side.
 */
package com.zalnovio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Pawn {
	/**
	 * draw compares the player field with these two values; a pawn with any other player value
	 * draws nothing.
	 */
	public static int computer=1;
	public static int user=2;
	
	public static int usercolor;
	public static int computercolor;
	public static int receiveusercolor;
	public static int receivecomputercolor;
	
	public static Bitmap playerbitmap;
	public static Bitmap receivebitmap;
	public static Bitmap vidobitmap;
	public static Bitmap vidobitmap1;
	
	public static int pawnheight;
	public static int pawnwidth;
	public static int areatop;
	public static int areabottom;
	
	public boolean posible = false;
	public boolean select = false;
	public boolean receive = false;
	public boolean vido = false;
	
	public int player;
	public int left;
	public int width;
	public int top;
	public int height;
	
	private Paint paintposible;
	private Paint paintselect;
	private RectF rectf;
	
	public Pawn(int player){
		this.player=player;
		paintposible = new Paint();
		paintposible.setStyle(Paint.Style.STROKE);
		paintposible.setColor(Color.RED);
		paintselect = new Paint();
		paintselect.setStyle(Paint.Style.STROKE);
		paintselect.setColor(Color.WHITE);
		rectf = new RectF(); 

	}	
	public void draw(Canvas canvas){
		if(player == computer){
			if (vido){
				canvas.drawBitmap(vidobitmap, 
		    			new Rect(0, 0, vidobitmap.getWidth(), vidobitmap.getHeight()), 
		    			new RectF(left, top, width, height), 
		    			null);
			}else if(receive){
				// receivecomputercolor is a y offset: 0 takes the top half of receivebitmap and
				// receivebitmap.getHeight()/2 takes the bottom half.
				canvas.drawBitmap(receivebitmap, 
		    			new Rect(0, receivecomputercolor, receivebitmap.getWidth(), receivecomputercolor+receivebitmap.getHeight()/2), 
		    			new RectF(left, top, width, height), 
		    			null);
			}else{
				// The red outline for a possible move starts 2 pixels above and left of the pawn.
				// The white selection outline sits 1 pixel inside its right and bottom edges. Both
				// are drawn under the bitmap.
				if(posible)canvas.drawRect(left-2, top-2, width, height, paintposible);
				if(select)canvas.drawRect(left, top, width-1, height-1, paintselect);
				// computercolor is an x offset: 0 picks the left half of playerbitmap and
				// getWidth()/2 picks the right half.
				canvas.drawBitmap(playerbitmap, 
		    			new Rect(computercolor, 0, computercolor+playerbitmap.getWidth()/2, playerbitmap.getHeight()), 
		    			new RectF(left, top, width, height), 
		    			null);
			}


		}else if(player == user){
			if (vido){
				canvas.drawBitmap(vidobitmap, 
		    			new Rect(0, 0, vidobitmap.getWidth(), vidobitmap.getHeight()), 
		    			new RectF(left, top, width, height), 
		    			null);
			}else if(receive){
				canvas.drawBitmap(receivebitmap, 
		    			new Rect(0, receiveusercolor, receivebitmap.getWidth(),receiveusercolor+ receivebitmap.getHeight()/2), 
		    			new RectF(left, top, width, height), 
		    			null);
			}else{
				if(posible)canvas.drawRect(left-2, top-2, width, height, paintposible);
				if(select)canvas.drawRect(left, top, width-1, height-1, paintselect);
				canvas.drawBitmap(playerbitmap, 
		    			new Rect(usercolor, 0, usercolor+playerbitmap.getWidth()/2, playerbitmap.getHeight()), 
		    			new RectF(left, top, width, height), 
		    			null);
			}
		}
	}
	
}
