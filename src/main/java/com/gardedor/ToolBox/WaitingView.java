/*
 * Shows either a waiting view or a main view stretched over its whole area, and swaps them when
 * isWaiting(boolean) changes. Each child's role is fixed by the addView call count: first the
 * blank placeholder added in init, then main, then waiting. In a layout file, therefore, the first
 * child is main and the second is waiting. onMeasure and onLayout size only the view to be shown,
 * falling back to blank when its slot is empty, and setMain and setWaiting replace a slot later.
 */
package com.gardedor.ToolBox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;

/** 
 * A view which switches two inside views.
 */ 
@RemoteViews.RemoteView
public class WaitingView extends ViewGroup{
	/** A view which waits until completing.*/
	View waiting;
	/** A main view which this variable has is shown after completion.*/
	View main;
    /**
     * Field initializers run after super(...) and before init, so getContext() already works here,
     * and blank exists when init adds it.
     */
    final View blank=new View(getContext());
    boolean isWaiting=true;
    /**
     * Counts addView calls; it decides each child's role and is never reset.
     */
    int addViewCount=0;
    
    public WaitingView(Context c){
        super(c);
        init(null);
    }
    public WaitingView(Context c,AttributeSet attrs){
        super(c,attrs);
        init(attrs);
    }
    public WaitingView(Context c,AttributeSet attrs,int defStyle){
        super(c,attrs,defStyle);
        init(attrs);
    }
    public WaitingView(Context c,AttributeSet attrs,int defStyle,int defRes){
        super(c,attrs,defStyle,defRes);
        init(attrs);
    }
    
    private void init(AttributeSet as){
        addView(blank);
        if(as!=null)try{
            // A null namespace matches the unprefixed attribute isWaiting. parseBoolean gives true
            // only for "true" in any letter case, so "yes" gives false.
            String value=as.getAttributeValue(null,"isWaiting");
            if(value!=null)isWaiting=Boolean.parseBoolean(value);
        }catch(Throwable t){
            //notthing to do.Default value is true;
        }
    }
    
	
	public void addView(View v) {
        // The post-increment makes the first call see 0; a fourth child throws.
        switch(addViewCount++){
            case 0:
                // the blank placeholder is added without changing its layout params
                super.addView(v,-1,generateDefaultLayoutParams());return;
            case 1:
                super.addView(v,-1,generateDefaultLayoutParams());main=v;break;
            case 2:
                super.addView(v,-1,generateDefaultLayoutParams());waiting=v;break;
            default:
                throw new UnsupportedOperationException("Setting more view is not supported. Use setMain(View) or setWaiting(View).");
        }
        settingView(v);
        invalidate();
	}
	

	/**
	 * This overload and the two below discard index and params, so every child goes through the
	 * count.
	 */
	public void addView(View v, LayoutParams lp) {
		addView(v);
	}

	
	public void addView(View v, int index, LayoutParams params) {
		addView(v);
	}

	
	public void addView(View v, int width,int height){
        addView(v);
    }

    
    public boolean isWaiting(){
        return isWaiting;
    }

    /** Configures view to show a waiting view. You can call some methods of get* for check.
     */
    public void isWaiting(boolean value){
        isWaiting=value;
        // requestLayout reruns measure and layout, which gives the other child the area.
        requestLayout();
    }

    /** Configures waiting view.
     */
    public void setWaiting(View waiting){
        if(waiting==null)
            return;
        removeView(this.waiting);
        this.waiting=waiting;
        // This skips addViewCount and settingView, so the view keeps default params, and a later
        // addView still fills the slot for its count.
        super.addView(waiting,-1,generateDefaultLayoutParams());
        invalidate();
    }

    public void setMain(View main){
        if(main==null)
            return;
        removeView(this.main);
        this.main=main;
        super.addView(main,-1,generateDefaultLayoutParams());
        invalidate();
    }

    public void setMain(int resId){
        // Inflating with parent this and attachToRoot false gives the root layout params from this
        // group without adding it; setMain adds it.
        setMain(LayoutInflater.from(getContext()).inflate(resId,this,false));
    }
    
    public View getMain(){
        return main;
    }
    public View getWaiting(){
        return waiting;
    }

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The shown view fills this view; every other child is laid out at zero size.
        for(int i=0;i<getChildCount();i++)getChildAt(i).layout(0,0,0,0);
        // Children get local coordinates: with l 40 and r 340, the shown view spans 0 to 300.
        if(isWaiting)
            layoutWaiting(0,0,r-l,b-t);
        else
            layoutMain(0,0,r-l,b-t);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // View.onMeasure takes the spec size for EXACTLY and AT_MOST, so AT_MOST 720 measures 720,
        // and the shown child is then measured exactly at that size. Hidden children are not
        // measured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View shown=isWaiting?(waiting!=null?waiting:blank):(main!=null?main:blank);
        shown.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(),MeasureSpec.EXACTLY),MeasureSpec.makeMeasureSpec(getMeasuredHeight(),MeasureSpec.EXACTLY));
    }
    
    private void layoutWaiting(int l,int t,int r,int b){
        if(waiting!=null){
            waiting.layout(l,t,r,b);
        }else{
            blank.layout(l,t,r,b);
        }
    }
    private void layoutMain (int l,int t,int r,int b){
        if(main!=null){
            main.layout(l,t,r,b);
        }else{
            blank.layout(l,t,r,b);
        }
    }
    
    private void settingView(View v){
        ViewGroup.LayoutParams lp= v.getLayoutParams();
        // WRAP_CONTENT does not limit the child, since onMeasure measures the shown child exactly.
        lp.width=LayoutParams.WRAP_CONTENT;
        lp.height=LayoutParams.WRAP_CONTENT;
        try{
            // Gravity is set only if the params class has a public gravity field; the default
            // ViewGroup.LayoutParams has none, so the exception is swallowed.
            lp.getClass().getField("gravity").set(lp,Gravity.FILL);
        }catch(Throwable t){
            
        }
        v.setLayoutParams(lp);
    }
}
