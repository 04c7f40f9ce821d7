package com.gardedor.ToolBox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewDrawable extends Drawable {
    View view=null;
    boolean useDrawCache=false;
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
    
    public void setAlpha(int alpha){
        view.setAlpha(alpha/255f);
    }

	public void setColorFilter(ColorFilter filter) {
	}

	public int getOpacity() {
		return android.graphics.PixelFormat.TRANSLUCENT;
	}

	public void draw(Canvas canvas) {
        if(view==null){
            return;
        }
        if(useDrawCache){
            Bitmap bmp=view.getDrawingCache();
            if(bmp==null)
                return;
            else
                canvas.drawBitmap(bmp,0,0,new Paint());//SimpleなDrawable
        }else{
            view.draw(canvas);
        }
	}

	
}
