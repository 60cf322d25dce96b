/*
 * Stacks pawns in one of two side areas, using static bounds set by MyPanel.surfaceChanged: the
 * upper area when built with true, the lower one otherwise. set recomputes the area and restacks
 * every pawn; add appends a pawn, marks it as received and restacks.
 */
package com.zalnovio;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Receive extends Cell{
	private boolean leftreceive;
	public static int scalex=10;
	public static int gamearealeft;
	public static int gamearearight;
	public static int gameareatop1;
	public static int gameareatop2;
	public static int gameareabottom;
	public static int scaley=10;
	

	public Receive(boolean  leftreceive) {
		super(0,0,0);
		this.leftreceive = leftreceive;
		pawnarray = new ArrayList<Pawn>();	
	}
	public void set(){
		
		
		if(leftreceive){
			left = gamearealeft;
			top = gameareatop1;
			width = left + scalex;
			height = top + scaley;
		}else {
			left = gamearealeft;
			top = gameareatop2;
			width = left + scalex;
			height = top + scaley;
		}
		
		for(int i=0;i<pawnarray.size();i++){
			Pawn pawn=pawnarray.get(i);
			pawn.left=left;
			pawn.width=width;
			// Each pawn gets scaley/15 pixels by integer division, so with scaley 564 each slot is
			// 37 pixels and pawn i starts 37*i below top.
			pawn.top=top+scaley/15*i;
			pawn.height=pawn.top+scaley/15;
		}
	}
	public void add(Pawn pawn){
		pawnarray.add(pawn);
		pawn.receive=true;
		
		for(int i=0;i<pawnarray.size();i++){
			Pawn p=pawnarray.get(i);
			p.left=left;
			p.width=width;
			p.top=top+scaley/15*i;
			p.height=p.top+scaley/15;
		}
	}
	
	
	
	public void draw(Canvas canvas){
		
		if(posible){
			rectf.set(left, top, width, height);
        	canvas.drawRect(rectf, paintselect);
		}	       
		
		for(int i=0;i<pawnarray.size();i++){
			pawnarray.get(i).draw(canvas);
		}
	}

	
	
}
