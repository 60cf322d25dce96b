/*
 * Models one board point whose grid coordinates and zone become pixel edges through the static
 * scale and area offsets; width and height hold the right and bottom edges, not sizes. The cell
 * owns a stack of pawns, and add() and remove() change it and then call set(), which recomputes
 * the edges and lays the pawns out from the top or bottom edge by up. draw() outlines the cell
 * when posible is set and then paints its pawns.
 */
package com.zalnovio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;

public class Cell {
protected Paint paintselect=new Paint();
public ArrayList<Pawn> pawnarray;
/**
 * point, zonepoint and brokenpoint are scoring weights set by ZalnovioAI.
 */
public int x,y,point,zonepoint,brokenpoint;
public byte zone;
public static float scalex=10.0f,scaley=10.0f;
public static int gamearealeft1,gamearearight,gameareabottom,gameareatop1,gameareatop2,gamearealeft2;
public int index,receiveindex;
public boolean posible=false,pawnbroken=false;
protected RectF rectf;
public Cell(int x,int y,int zone){
	paintselect.setStyle(Paint.Style.STROKE);
	paintselect.setColor(Color.MAGENTA);
	paintselect.setStrokeWidth(2);
	
	this.x=x;
this.y=y;
this.zone=(byte)zone;
rectf=new RectF();
if(this.zone==1){
	// Edges sit 2 px in on the left and top only: scalex=10, x=2 and a left offset of 100 give
	// left 122 and right 130.
	this.left=(int)( x*scalex+2+gamearealeft1);
	this.top=(int)(y*scaley+2+gameareatop1);
	this.width=(int)(x*scalex+2+scalex-2+gamearealeft1);
	this.height=(int)(y*scaley+2+scaley-2+gameareatop1);
}
else{
	this.left=(int)(x*scalex+2+gamearealeft2);
	this.top=(int)(y*scaley+2+gameareatop2);
	this.width=(int)(x*scalex+2+scalex-2+gamearealeft2);
	this.height=(int)(y*scaley+2+scaley-2+gameareatop2);
}
}
public volatile int left,top,width,height;
public boolean up;
public  void set(){
	if(zone==1){
		this.left=(int)(x*scalex+2+gamearealeft1);
		this.top=(int)(y*scaley+2+gameareatop1);
		this.width=(int)(x*scalex+2+scalex-2+gamearealeft1);
		this.height=(int)(y*scaley+2+scaley-2+gameareatop1);
	}
	else{
		// Here zone-2 columns count from x-6, while the constructor uses x itself.
		this.left=(int)((x-6)*scalex+2+gamearealeft2);
		this.top=(int)(y*scaley+2+gameareatop2);  
		this.width=(int)((x-6)*scalex+2+scalex-2+gamearealeft2);
		this.height=(int)(y*scaley+2+scaley-2+gameareatop2);
	}
	if(height-top<Pawn.pawnheight*pawnarray.size()){
	// Integer division squeezes the stack into the span: a span of 100 with 6 pawns of height 20
	// gives w=16, filling 96 px.
	int w=(height-top)/pawnarray.size();
	for (int i = 0; i < pawnarray.size(); i++) {
		Pawn pawn=pawnarray.get(i);
		pawn.left=this.left;
		pawn.width=this.left +Pawn.pawnwidth;
		if(up){
		pawn.top=this.top+w*i;
		pawn.height=pawn.top+w;}
		else{
		// With up false the stack grows from the bottom edge upward, so pawn 0 ends at the bottom
		// edge.
		pawn.top=this.height-w*(i+1);
		pawn.height=pawn.top+w;}
		}
	}
else{
		for (int i = 0; i < pawnarray.size(); i++) {
		Pawn pawn=pawnarray.get(i);
		pawn.left=this.left;
		pawn.width=this.left +Pawn.pawnwidth;
		if(up){
		pawn.top=this.top+Pawn.pawnheight*i;
		pawn.height=pawn.top+Pawn.pawnheight;
		}else{
		pawn.top=this.height-Pawn.pawnheight*(i+1);
		pawn.height=pawn.top+Pawn.pawnheight;	
		}
		}
	}
}

/**
 * True only for the same cell. The trays, bars and cubes are all built at (0,0), like grid[0][0],
 * so grid coordinates alone do not tell them apart.
 */
public boolean equal(Cell cell){
	return this==cell;
}
@Override
public String toString() {
	return "x:"+x+" y:"+y;
}
/**
 * Replaces only exact ARGB matches with fully transparent pixels and returns a new ARGB_4444
 * bitmap, or null for a null input.
 */
public static Bitmap createTransparentBitmapFromBitmap(Bitmap bitmap, int replaceThisColor) {

    if (bitmap != null) {

           int picw = bitmap.getWidth();
           int pich = bitmap.getHeight();
           int[] pix = new int[picw * pich];
           bitmap.getPixels(pix, 0, picw, 0, 0, picw, pich);
           

            for (int y = 0; y < pich; y++) {

                //define the color you want to be transparent

                for (int x = 0; x < picw; x++) {
                	
                    int index = y * picw + x;

                    if(pix[index] ==replaceThisColor)
                    pix[index] = 0x00000000;

                }

            }

            //create a bitmap from the int array

            Bitmap bm = Bitmap.createBitmap(pix, picw, pich, Bitmap.Config.ARGB_4444);

            return bm;

     }

     return null;

}

public void add(Pawn pawn){
	if(pawn!=null){
		pawnarray.add(pawn);
		this.set();
	}
}
public void remove(Pawn pawn){
	// ArrayList.remove drops the first equal pawn; set() lays the stack out again even when no
	// pawn was removed.
	pawnarray.remove(pawn);
     this.set();
}
public void draw(Canvas canvas){
if(this.posible){
	 rectf.set(left, top,width, height);
	canvas.drawRect(rectf, paintselect);
}
// Pawns paint in list order, so later ones cover earlier ones.
for (int i = 0; i < pawnarray.size(); i++) {
	pawnarray.get(i).draw(canvas);
}
}
}
