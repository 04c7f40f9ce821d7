/*
 * Hosts child activities inside one group. onCreate hands this group to Tools as its context. Each
 * child starts under a caller-chosen id, and embedActivity adds its window's decor view to a
 * ViewGroup.
 */
package com.gardedor.ToolBox;

import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.gardedor.SpoofBrowser.classes.Tools;

public class ActivityGroupX extends ActivityGroup {
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Tools.setContext(this);
	}

	public Window startActivityAsWindow(Intent intent, String id) {
		return getLocalActivityManager().startActivity(id, intent);
	}
	public void embedActivity(Intent intent, String id, ViewGroup vg) {
		vg.addView(startActivityAsWindow(intent, id).getDecorView());
	}
}
