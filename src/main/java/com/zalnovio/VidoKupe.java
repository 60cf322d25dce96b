/*
 * Stacks pawns the same way as Receive, but with slots of scaley/7 and with each pawn marked as
 * vido. Built with true, it uses the upper area at gameareatop1; otherwise it uses the lower one
 * at gameareatop2.
 */
package com.zalnovio;

import android.graphics.Canvas;

import java.util.ArrayList;

public class VidoKupe extends Cell{
	private boolean computervido;
	public static int scalex=10;
	public static int gamearealeft;
	public static int gamearearight;
	public static int gameareatop1;
	public static int gameareatop2;
	public static int gameareabottom;
	public static int scaley=10;
	

	public VidoKupe(boolean  computervido) {
		super(0,0,0);
		this.computervido = computervido;
		pawnarray = new ArrayList<Pawn>();	
	}
	public void set(){
		
		
		if(computervido){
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
			// With scaley 564 from a 1308-high surface, each slot is 564/7 = 80 pixels, so seven
			// pawns fit and an eighth would end 640 below top, past the area.
			pawn.top=top+scaley/7*i;
			pawn.height=pawn.top+scaley/7;
		}
	}
	public void add(Pawn pawn){
		pawnarray.add(pawn);
		pawn.vido=true;
		
		for(int i=0;i<pawnarray.size();i++){
			Pawn p=pawnarray.get(i);
			p.left=left;
			p.width=width;
			p.top=top+scaley/7*i;
			p.height=p.top+scaley/7;
		}
	}
	
	
	
	public void draw(Canvas canvas){
		
		for(int i=0;i<pawnarray.size();i++){
			pawnarray.get(i).draw(canvas);
		}
	}
}
