/*
 * Paints a View into a Canvas as a Drawable, under the drawable's own alpha, either by letting the
 * view draw itself or by copying its drawing-cache bitmap.
 */
package com.gardedor.ToolBox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewDrawable extends Drawable {
    View view=null;
    boolean useDrawCache=false;
    int alpha=255;
    public void setView(View v){
        view=v;
    }
    public View getView(){
        return view;
    }
    
    public void setUseDrawCache(boolean value){
        useDrawCache=value;
    }
    public boolean getUseDrawCache(){
        return useDrawCache;
    }
    
    /**
     * Alpha runs from 0 to 255; the default 255 leaves the drawing opaque.
     */
    public void setAlpha(int alpha){
        this.alpha=alpha;
    }

	/**
	 * Color filters are ignored.
	 */
	public void setColorFilter(ColorFilter filter) {
	}

	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	public void draw(Canvas canvas) {
        if(view==null){
            return;
        }
        // The drawable's alpha is laid over what the view draws; the view's own alpha stays.
        int layer=canvas.saveLayerAlpha(null,alpha);
        if(useDrawCache){
            // If the view has no cache bitmap, nothing is drawn.
            Bitmap bmp=view.getDrawingCache();
            if(bmp!=null)
                canvas.drawBitmap(bmp,0,0,new Paint());//SimpleなDrawable
        }else{
            // The view draws at the canvas origin at its own size; the drawable's bounds are not
            // applied.
            view.draw(canvas);
        }
        canvas.restoreToCount(layer);
	}

	
}
