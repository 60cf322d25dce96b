/*
 * Models one die: it holds a face value of 0 to 5 drawn from a Random, reports it as 1 to 6, and
 * draws that face from a six-face strip bitmap. The static area bounds are shared by all dice.
 * set() places this die in the left or right half of one of the two areas, and Draw() uses those
 * bounds.
 */
package com.zalnovio;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Random;

public class Membrane {
    private Random random ;
    public int left;
    public int top;
    public int width;
    public int height;
    public static int arealeft;
    public static int arealeft1;
    public static int arearight;
    public static int arearight1;

    public static int areatop;
    public static int areabottom;
    public static Bitmap membranebitmap;
    public boolean anim;
    private boolean zone;//true: sol zar, false: sağ zar
    private int value;
    public boolean computeruser=false;
    /**
     * zone true puts the die in the left half, false in the right.
     */
    public Membrane(boolean zone)
    {
        this.zone=zone;
        random=new Random(System.nanoTime());
        value=random.nextInt(6);
    }
    public void IntRandom()
    {
        // Reseeding from the clock before each draw makes the next value depend on the current
        // nanosecond count.
        random.setSeed(System.nanoTime());
        value=random.nextInt(6);
    }
    public int getValue()
    {
        return (value+1);
    }
    public void set()
    {
        // width and height hold right and bottom edges, since Draw passes them straight to RectF.
        // Example: arealeft 100 and arearight 300 give the left die 100 to 199 and the right die
        // 201 to 300, a two-pixel gap.
        if(computeruser==true)
        {
            if(zone==true)
            {
                left=arealeft1;
                top=areatop;
                width=arealeft1+(arearight1-arealeft1)/2-1;
                height=areabottom;
            }
            else
            {
                left=arealeft1+(arearight1-arealeft1)/2+1;
                top=areatop;
                width=arearight1;
                height=areabottom;
            }
        }
        else {
            if (zone == true) {
                left = arealeft;
                top = areatop;
                width = arealeft + (arearight - arealeft) / 2 - 1;
                height = areabottom;
            } else {
                left = arealeft + (arearight - arealeft) / 2 + 1;
                top = areatop;
                width = arearight;
                height = areabottom;
            }
        }
    }
    public void Animate()
    {
    }
    public void Draw(Canvas canvas)
    {
        // the bitmap holds six die faces side by side; draw the one for the current value
        canvas.drawBitmap(membranebitmap,new Rect(value*(membranebitmap.getWidth()/6), 0,value*(membranebitmap.getWidth()/6) + (membranebitmap.getWidth()/6),membranebitmap.getHeight()), new RectF(left, top, width, height), null);

    }
}
