/*
 * Places a tray over a whole game-area column and stacks its pawns downward from the tray's top.
 * set() takes the edges from this class's own statics, not Cell's same-named ones, and picks the
 * upper or lower start by up; draw() paints only the pawns, with no highlight.
 */
package com.zalnovio;

import android.graphics.Canvas;

import java.util.ArrayList;

public class Broken extends Cell{
	public static int gamearealeft,gamearearight,gameareabottom,gameareatop1,gameareatop2;
	public boolean up;
	public Broken(boolean up) {
		super(0, 0, 0);
		this.up=up;
		  // Cell's constructor leaves pawnarray unset, and add() and set() both need it.
		  pawnarray=new ArrayList<Pawn>();
	}


	@Override
		public void set() {
			if(up){left=gamearealeft;
			top=gameareatop1;
			width=gamearearight;
			height=gameareabottom;}
			else{ left=gamearealeft;
			top=gameareatop2;
			width=gamearearight;
			// The lower tray keeps the upper tray's span: top1=40, bottom=400 and top2=420 give a
			// bottom edge of 780.
			height=top+(gameareabottom-gameareatop1);
			}
			if(height-top<Pawn.pawnheight* pawnarray.size()){
				int w=(height-top)/pawnarray.size();
				for (int i = 0; i < pawnarray.size(); i++) {
					Pawn pawn=pawnarray.get(i);
					pawn.left=left;
					pawn.width=left +Pawn.pawnwidth;
					pawn.top=this.top+w*i;
					pawn.height=pawn.top+w;
				}
				}
			else{
					for (int i = 0; i < pawnarray.size(); i++) {
					Pawn pawn=pawnarray.get(i);
					pawn.left=left;
					pawn.width=left +Pawn.pawnwidth;
					pawn.top=this.top+Pawn.pawnheight*i;
					pawn.height=pawn.top+Pawn.pawnheight;
					}
				}
			
		}

	@Override
	public void draw(Canvas canvas) {
		for (int i = 0; i < this.pawnarray.size(); i++) {
			this.pawnarray.get(i).draw(canvas);
		}
	}
}
