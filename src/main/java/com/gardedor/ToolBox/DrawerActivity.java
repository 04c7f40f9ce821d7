/*
 * Builds an activity whose root is a support-library DrawerLayout, loaded by reflection in
 * onCreate, so a missing library surfaces there as a RuntimeException. Two FrameLayouts go inside
 * it: mainSide holds the content and drawerSide holds the drawer. The setContentView and
 * setDrawerView families fill those frames instead of replacing the window content. Drawer width
 * and side are changed through drawerSide's layout params. Every method except onCreate and
 * getDrawerWidth uses the two frames, so onCreate must have run first.
 */
package com.gardedor.ToolBox;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.gardedor.SpoofBrowser.classes.Tools;

/**
 * New DrawerActivity class.
 * Some functions uses Android Support Library v4.
 *
 */
public class DrawerActivity extends ActivityGroupX {
	Class<?> drawerClass=null;
	ViewGroup drawerView;
	FrameLayout drawerSide,mainSide;
	View drawerInside,mainInside;
	/**
	 * Tracks only widths set through setDrawerWidth; onCreate writes DRAWER_DEFAULT_WIDTH into the
	 * params directly.
	 */
	int drawerWidth=DRAWER_DEFAULT_WIDTH;
	/**
	 * In pixels, since it is assigned straight to LayoutParams.width.
	 */
	public static final int DRAWER_DEFAULT_WIDTH=320;
	/**
	 * A ID for the DrawerLayout
	 */
	public static final int DRAWER_LAYOUT_ID=10027009;
	/**
	 * A ID for {@link FrameLayout} at the side of drawer 
	 */
	public static final int DRAWER_SIDE_VIEW_ID=10027010;
	/**
	 * A ID for {@link FrameLayout} at the side of content 
	 */
	public static final int MAIN_SIDE_VIEW_ID=10027011;
	/**
	 * Same value as {@link Gravity#START}.
	 */
	public static final int DRAWER_SIDE_DEFAULT=Gravity.START;
	/**
	 * Same value as {@link Gravity#RIGHT}.
	 */
	public static final int DRAWER_SIDE_RIGHT=Gravity.RIGHT;
	/**
	 * Same value as {@link Gravity#LEFT}.
	 */
	public static final int DRAWER_SIDE_LEFT=Gravity.LEFT;
	/**
	 * The only gravities setDrawerSide accepts; any other value, such as Gravity.TOP, throws.
	 */
	private static final int[] setSideAllowedValues=new int[]{
		DRAWER_SIDE_DEFAULT,DRAWER_SIDE_RIGHT,DRAWER_SIDE_LEFT
	};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The DrawerLayout class is looked up at runtime from the support library
		try {
			drawerClass=Class.forName("android.support.v4.widget.DrawerLayout");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			throw new RuntimeException("This app doesn't included or loaded Android Support Library v4. Please tell it to developer of this app.",e);
		}
		try {
			// The single-Context constructor is found by reflection. Any failure here, including
			// one thrown inside that constructor, is rethrown as a RuntimeException.
			drawerView=(ViewGroup) drawerClass.getConstructor(Context.class).newInstance(this);
		} catch (Throwable e) {
			e.printStackTrace();
			throw new RuntimeException("Failed to create a instance of NavigationDrawer.",e);
		}
		// The superclass version is called because this class's own setContentView puts views into
		// mainSide, which does not exist yet.
		super.setContentView(drawerView);
		drawerView.setId(DRAWER_LAYOUT_ID);
		drawerSide=new FrameLayout(this);
		mainSide=new FrameLayout(this);
		FrameLayout.LayoutParams lp;
		lp = (FrameLayout.LayoutParams) drawerSide.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
		lp.height=FrameLayout.LayoutParams.MATCH_PARENT;
		lp.width=DRAWER_DEFAULT_WIDTH;
		// DrawerLayout swaps in its own params when the view is added, so the side is set again then.
		lp.gravity=DRAWER_SIDE_DEFAULT;
		drawerSide.setLayoutParams(lp);
		drawerSide.setId(DRAWER_SIDE_VIEW_ID);
		lp = (FrameLayout.LayoutParams) mainSide.getLayoutParams();
		if (lp == null) {
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		}
		lp.height=FrameLayout.LayoutParams.MATCH_PARENT;
		lp.width=FrameLayout.LayoutParams.MATCH_PARENT;
		mainSide.setLayoutParams(lp);
		mainSide.setId(MAIN_SIDE_VIEW_ID);
		// DrawerLayout treats its first child as the main content, so mainSide must be added
		// before drawerSide.
		drawerView.addView(mainSide);
		drawerView.addView(drawerSide);
		setDrawerSide(DRAWER_SIDE_DEFAULT);
	}
	@Override
	public void setContentView(View view) {
		// Replaces whatever mainSide held; addContentView instead keeps the earlier children and
		// adds the view on top.
		mainSide.removeAllViews();
		mainInside=view;
		mainSide.addView(view);
	}
	@Override
	public void setContentView(int resId) {
		LayoutInflater li=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflating with a null parent drops the root's layout_ attributes, so the view gets
		// whatever params mainSide gives it when added.
		setContentView(li.inflate(resId, null));
	}
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		setContentView(view);
	}
	public void addContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		mainInside=view;
		mainSide.addView(view);
	}
	public void setDrawerView(View view) {
		setDrawerView(view,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
	}
	public void setDrawerView(int resId) {
		LayoutInflater li=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		setDrawerView(li.inflate(resId, null));
	}
	public void setDrawerView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		drawerSide.removeAllViews();
		drawerInside=view;
		drawerSide.addView(view);
	}
	public void addDrawerView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		drawerInside=view;
		drawerSide.addView(view);
	}
	public int getDrawerWidth(){
		return drawerWidth;
	}
	public void setDrawerWidth(int width){
		// Reuses the params drawerSide already has, so their gravity survives; setLayoutParams
		// then applies the new width.
		ViewGroup.LayoutParams lp = drawerSide.getLayoutParams();
		lp.height=FrameLayout.LayoutParams.MATCH_PARENT;
		drawerWidth=lp.width=width;
		drawerSide.setLayoutParams(lp);
	}
	public int getDrawerSide(){
		// The gravity field is read by name, since the params are the support library's own.
		ViewGroup.LayoutParams lp = drawerSide.getLayoutParams();
		try {
			return lp.getClass().getField("gravity").getInt(lp);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
	public void setDrawerSide(int side){
		if(!Tools.containsArray(Tools.ArrayConverter.convert(setSideAllowedValues), side)){
			throw new IllegalArgumentException("Value "+side+" is not supported. Read JavaDoc.");
		}
		ViewGroup.LayoutParams lp = drawerSide.getLayoutParams();
		try {
			// Written the same way getDrawerSide reads it; setLayoutParams below makes the layout
			// pick up the new side, e.g. DRAWER_SIDE_RIGHT.
			lp.getClass().getField("gravity").setInt(lp, side);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		drawerSide.setLayoutParams(lp);
	}
}
