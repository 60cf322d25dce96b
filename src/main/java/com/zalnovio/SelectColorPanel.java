/*
 * Shows half of the shared pawn sprite sheet stretched over the view: the left half when color is
 * -1 and the right half for any other value. Unless the layout fixes or caps its size, it asks for
 * a 60-pixel square.
 */
package com.zalnovio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SelectColorPanel extends View {
	
	private int color;
	
	public SelectColorPanel(Context context) {
		super(context);

	}
	public SelectColorPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public SelectColorPanel(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setColor(int color){
		this.color = color;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		
	super.onDraw(canvas);
	
	if(color ==-1){
		  canvas.drawBitmap(Pawn.playerbitmap, 
	    			new Rect(0, 0, Pawn.playerbitmap.getWidth()/2, Pawn.playerbitmap.getHeight()), 
	    			new RectF(0, 0, getWidth(), getHeight()), 
	    			null);
	}else {
	  canvas.drawBitmap(Pawn.playerbitmap, 
	    			new Rect(Pawn.playerbitmap.getWidth()/2, 0, Pawn.playerbitmap.getWidth(), Pawn.playerbitmap.getHeight()), 
	    			new RectF(0, 0, getWidth(), getHeight()), 
	    			null);
	}
	  
	}
	
	/**
	 * EXACTLY uses the given size, and AT_MOST takes the smaller of 60 and the limit, so a limit
	 * of 40 gives 40. An unspecified mode keeps 60.
	 */
	private int measureDim(int measureSpec) {
		int result = 60;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {
			result = Math.min(result, specSize);
		}

		return result;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureDim(widthMeasureSpec);
		int measuredHeight = measureDim(heightMeasureSpec);
		
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
}
